/*
 * Adapts a source future to CallbackToFutureAdapter.Resolver, handing it with the completer to one
 * of two Futures helpers picked by an int selector.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class b implements CallbackToFutureAdapter.Resolver<Object> {
    public final int c;
    public final app.async.SourceFuture d;

    public b(app.async.SourceFuture source, int selector) {
        this.c = selector;
        this.d = source;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        int i = this.c;
        app.async.SourceFuture future = this.d;
        // Selector 0 calls Futures.f; every other value, negatives included, falls to Futures.c.
        switch (i) {
            case 0:
                return Futures.f(future, completer);
            default:
                return Futures.c(future, completer);
        }
    }
}
