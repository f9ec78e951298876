/*
 * Defers a query-related call. Run passes the stored QueryInterceptorDatabase, SupportSQLiteQuery
 * and QueryInterceptorProgram to QueryInterceptorDatabase.m when the kind is 0, and to L for any
 * other kind. All three values are fixed at construction.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class m_2 implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;
    public final QueryInterceptorProgram s;
    public final SupportSQLiteQuery e;

    /**
     * The constructor takes the query before the program and stores them in e and s. Run passes
     * the query first and the program second, which matches the helpers' parameter order.
     */
    public m_2(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
        this.e = supportSQLiteQuery;
        this.s = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        int kind = this.c;
        QueryInterceptorDatabase queryInterceptorDatabase = this.d;
        QueryInterceptorProgram queryInterceptorProgram = this.s;
        SupportSQLiteQuery supportSQLiteQuery = this.e;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.m(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
            default:
                QueryInterceptorDatabase.L(queryInterceptorDatabase, supportSQLiteQuery, queryInterceptorProgram);
                return;
        }
    }
}
