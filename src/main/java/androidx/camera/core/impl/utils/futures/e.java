/*
 * Wraps a ScheduledFuture in a Runnable that passes it to Futures.i when the opcode is 0 and to
 * Futures.b for any other opcode.
 */
package androidx.camera.core.impl.utils.futures;

import java.util.concurrent.ScheduledFuture;

public final class e implements Runnable {
    public final int c;
    /**
     * Set once in the constructor; both branches receive this same future.
     */
    public final ScheduledFuture d;

    public e(ScheduledFuture future, int opcode) {
        this.c = opcode;
        this.d = future;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.c;
        ScheduledFuture future = this.d;
        switch (opcode) {
            case 0:
                Futures.i(future);
                return;
            default:
                Futures.b(future);
                return;
        }
    }
}
