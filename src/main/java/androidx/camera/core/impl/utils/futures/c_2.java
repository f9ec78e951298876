/*
 * Stores a source future, a scheduled executor, a value, a flag and a timeout in milliseconds,
 * then passes all of them with the completer to Futures.a once CallbackToFutureAdapter supplies
 * it.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ScheduledExecutorService;

public final class c_2 implements CallbackToFutureAdapter.Resolver<Object> {
    public final app.async.SourceFuture c;
    public final ScheduledExecutorService d;
    public final Object e;
    public final boolean s;
    public final long x;

    /**
     * The timeout comes first here but last in the Futures.a call, so callers must follow this
     * constructor's order.
     */
    public c_2(long timeoutMillis, ScheduledExecutorService executorService, Object value, boolean flag, app.async.SourceFuture future) {
        this.c = future;
        this.d = executorService;
        this.e = value;
        this.s = flag;
        this.x = timeoutMillis;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a(this.c, this.d, this.e, this.s, this.x, completer);
    }
}
