/*
 * Holds two untyped objects and a kind, and when applied to a SupportSQLiteDatabase casts them to
 * the types the chosen helper needs. Kind 0 treats them as an SQL string and an argument array,
 * and any other kind treats them as a statement wrapper and a Function to run with it.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class g implements Function {
    public final int a;

    public final Object b;

    public final Object c;

    public g(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        // The casts happen only inside apply, so pairing the wrong objects with a kind fails with
        // ClassCastException when apply runs, not at construction.
        Object second = this.c;
        Object first = this.b;
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) input;
        switch (kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.K((String) first, (Object[]) second, supportSQLiteDatabase);
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.b((AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement) first, (Function) second, supportSQLiteDatabase);
        }
    }
}
