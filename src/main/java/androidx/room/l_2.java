/*
 * Defers a call that takes a QueryInterceptorDatabase and one SQL string. Run sends them to f when
 * the kind is 0 and to v for every other kind.
 */
package androidx.room;

public final class l_2 implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;
    public final String e;

    /**
     * Neither argument is checked here, so a null sql reaches the chosen method as is.
     */
    public l_2(QueryInterceptorDatabase queryInterceptorDatabase, String sql, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
        this.e = sql;
    }

    @Override
    public final void run() {
        int kind = this.c;
        String sql = this.e;
        QueryInterceptorDatabase queryInterceptorDatabase = this.d;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.f(queryInterceptorDatabase, sql);
                return;
            default:
                QueryInterceptorDatabase.v(queryInterceptorDatabase, sql);
                return;
        }
    }
}
