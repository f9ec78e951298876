/*
 * Captures a QueryInterceptorDatabase, an SQL string and its argument list so that run can later
 * pass all three to t when the kind is 0, or to k for any other kind. Both are static methods of
 * QueryInterceptorDatabase.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.List;

public final class k implements Runnable {
    public final int c;
    public final QueryInterceptorDatabase d;
    public final List s;
    public final String e;

    /**
     * The list reference is stored as given, so changes the caller makes to it before run executes
     * are seen by run.
     */
    public k(QueryInterceptorDatabase queryInterceptorDatabase, String sql, ArrayList arguments, int kind) {
        this.c = kind;
        this.d = queryInterceptorDatabase;
        this.e = sql;
        this.s = arguments;
    }

    @Override
    public final void run() {
        int kind = this.c;
        QueryInterceptorDatabase queryInterceptorDatabase = this.d;
        List list = this.s;
        String sql = this.e;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.t(queryInterceptorDatabase, sql, list);
                return;
            default:
                QueryInterceptorDatabase.k(queryInterceptorDatabase, sql, list);
                return;
        }
    }
}
