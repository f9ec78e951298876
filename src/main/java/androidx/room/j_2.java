/*
 * Binds a QueryInterceptorDatabase and a kind into a Runnable, so that a call to one of six static
 * QueryInterceptorDatabase methods, each taking only that database, can be handed off and run
 * later.
 */
package androidx.room;

public final class j_2 implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;

    /**
     * Only a reference to the database is kept, so run acts on the database's state at the time it
     * executes, not at construction.
     */
    public j_2(QueryInterceptorDatabase queryInterceptorDatabase, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
    }

    @Override
    public final void run() {
        int kind = this.c;
        QueryInterceptorDatabase queryInterceptorDatabase = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.J(queryInterceptorDatabase);
                return;
            case 1:
                QueryInterceptorDatabase.j(queryInterceptorDatabase);
                return;
            case 2:
                QueryInterceptorDatabase.b(queryInterceptorDatabase);
                return;
            case 3:
                QueryInterceptorDatabase.n(queryInterceptorDatabase);
                return;
            case 4:
                QueryInterceptorDatabase.r(queryInterceptorDatabase);
                return;
            // Kind 5 and any value not matched above call K.
            default:
                QueryInterceptorDatabase.K(queryInterceptorDatabase);
                return;
        }
    }
}
