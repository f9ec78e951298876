/*
 * Maps a kind number to one read or execute call on either a SupportSQLiteDatabase or a
 * SupportSQLiteStatement, and returns that call's result with primitives boxed. The input must
 * match the kind: kinds 0, 1 and 3 to 13 cast it to the database, while 2 and 14 upward cast it to
 * the statement, so a mismatch throws ClassCastException. Kinds 0 to 2 go through
 * AutoClosingRoomOpenHelper helpers instead of calling the interface directly.
 */
package androidx.room;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class h_2 implements Function {
    public final int a;

    public h_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.a;
        return switch (kind) {
            case 0 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.r((SupportSQLiteDatabase) input);
            case 1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.N((SupportSQLiteDatabase) input);
            case 2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement.f((SupportSQLiteStatement) input);
            // getPageSize returns a long, so it is boxed as Long, not Integer.
            case 3 -> Long.valueOf(((SupportSQLiteDatabase) input).getPageSize());
            case 4 -> Boolean.valueOf(((SupportSQLiteDatabase) input).isReadOnly());
            case 5 -> Boolean.valueOf(((SupportSQLiteDatabase) input).yieldIfContendedSafely());
            case 6 -> Boolean.valueOf(((SupportSQLiteDatabase) input).inTransaction());
            case 7 -> Long.valueOf(((SupportSQLiteDatabase) input).getMaximumSize());
            case 8 -> Boolean.valueOf(((SupportSQLiteDatabase) input).isDatabaseIntegrityOk());
            case 9 -> Boolean.valueOf(((SupportSQLiteDatabase) input).yieldIfContendedSafely());
            case 10 -> Boolean.valueOf(((SupportSQLiteDatabase) input).isDbLockedByCurrentThread());
            case 11 -> ((SupportSQLiteDatabase) input).getAttachedDbs();
            case 12 -> Integer.valueOf(((SupportSQLiteDatabase) input).getVersion());
            case 13 -> ((SupportSQLiteDatabase) input).getPath();
            case 14 -> ((SupportSQLiteStatement) input).simpleQueryForString();
            case 15 -> Long.valueOf(((SupportSQLiteStatement) input).executeInsert());
            case 16 -> Long.valueOf(((SupportSQLiteStatement) input).simpleQueryForLong());
            // Kind 17 and any larger or unmatched value run executeUpdateDelete, whose
            // affected-row count is boxed as Integer.
            default -> Integer.valueOf(((SupportSQLiteStatement) input).executeUpdateDelete());
        };
    }
}
