/*
 * Packs an int and a kind into a Function that, when applied to a SupportSQLiteDatabase, sends the
 * int and the database to f, j or m on AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase
 * and returns that helper's result unchanged.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class d_2 implements Function {
    public final int a;

    public final int b;

    public d_2(int value, int kind) {
        this.a = kind;
        this.b = value;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        int value = this.b;
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) input;
        switch (kind) {
            case 0:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(value, supportSQLiteDatabase);
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.j(value, supportSQLiteDatabase);
            // Kind 2 and every value other than 0 and 1 fall through to m.
            default:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.m(value, supportSQLiteDatabase);
        }
    }
}
