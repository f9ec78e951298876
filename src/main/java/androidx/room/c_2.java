/*
 * Packs a long and a kind into a Function that, when applied to a SupportSQLiteDatabase, passes
 * both to one of two static helpers on AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase
 * and returns that helper's result.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class c_2 implements Function {
    public final int a;

    public final long b;

    public c_2(long value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        long value = this.b;
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) input;
        switch (kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b(value, supportSQLiteDatabase);
            // Any kind except 0 is routed to n, not only kind 1.
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(value, supportSQLiteDatabase);
        }
    }
}
