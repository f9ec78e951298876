/*
 * Caches the first value that a delegate provider returns, using double-checked locking, so later
 * calls skip both the lock and the delegate.
 */
package providers;

import inject.Provider2;

public final class MemoizedProvider implements Provider2 {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider2 delegate;
    public volatile Object instance;

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object uninitialized = UNINITIALIZED;
        // Fast path: once a value is cached, the volatile read alone returns it.
        if (obj == uninitialized) {
            synchronized (this) {
                obj = this.instance;
                if (obj == uninitialized) {
                    obj = this.delegate.get();
                    // Calling the delegate can re-enter this provider and store a value first; if
                    // that value differs from this one, the call fails instead of keeping two
                    // instances.
                    Object current = this.instance;
                    if (current != uninitialized && current != obj) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + obj + ". This is likely due to a circular dependency.");
                    }
                    this.instance = obj;
                    // The delegate is not read again after caching, so the reference is dropped;
                    // it must be set before the first call, or that call throws
                    // NullPointerException.
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
