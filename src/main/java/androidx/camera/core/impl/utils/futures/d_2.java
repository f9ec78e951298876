/*
 * Defers one of two four-argument calls as a Runnable. With opcode 0 it passes a completer, a
 * value, the flag and a source future to Futures.h. With any other opcode it passes two
 * special-effects operations, the flag and an ArrayMap to DefaultSpecialEffectsController.d.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.collection.ArrayMap;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

public final class d_2 implements Runnable {
    public final int c;
    public final Object e;
    public final Object s;
    public final boolean d;
    public final Object x;

    public d_2(Object first, Object second, boolean flag, Object extra, int opcode) {
        this.c = opcode;
        this.e = first;
        this.s = second;
        this.d = flag;
        this.x = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.c;
        boolean flag = this.d;
        Object extra = this.x;
        Object second = this.s;
        Object first = this.e;
        // Any opcode other than 0 takes the fragment branch, so the casts there throw
        // ClassCastException when the stored objects are not two Operations and an ArrayMap.
        switch (opcode) {
            case 0:
                Futures.h((CallbackToFutureAdapter.Completer) first, second, flag, (app.async.SourceFuture) extra);
                return;
            default:
                DefaultSpecialEffectsController.d(
                        (SpecialEffectsController.Operation) first,
                        (SpecialEffectsController.Operation) second,
                        flag,
                        (ArrayMap) extra);
                return;
        }
    }
}
