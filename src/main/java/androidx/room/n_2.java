/*
 * Runs one no-argument action on a target chosen by kind. Kinds 0 to 4 treat the target as a
 * QueryInterceptorStatement and call one of its static methods. Any other kind treats it as an
 * InvalidationTracker and calls onAutoCloseCallback.
 */
package androidx.room;

public final class n_2 implements Runnable {
    public final int c;

    public final Object d;

    public n_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override
    public final void run() {
        int kind = this.c;
        // The target is typed Object so one class can serve both target types. Passing the wrong
        // type for a kind fails with ClassCastException only when run executes.
        Object target = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorStatement.m((QueryInterceptorStatement) target);
                return;
            case 1:
                QueryInterceptorStatement.f((QueryInterceptorStatement) target);
                return;
            case 2:
                QueryInterceptorStatement.j((QueryInterceptorStatement) target);
                return;
            case 3:
                QueryInterceptorStatement.b((QueryInterceptorStatement) target);
                return;
            case 4:
                QueryInterceptorStatement.k((QueryInterceptorStatement) target);
                return;
            default:
                ((InvalidationTracker) target).onAutoCloseCallback();
                return;
        }
    }
}
