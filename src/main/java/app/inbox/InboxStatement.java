/*
 * Supplies the SQL for Room's shared statements, one query per kind fixed at construction. Room
 * compiles the query once and reuses it across acquire and release, so the placeholder order here
 * is the bind order callers must follow. InboxUpdateTask binds the flag, then scope, cuid and
 * account_id, for kinds 0 and 1.
 */
package app.inbox;

import androidx.room.SharedSQLiteStatement;

import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

public final class InboxStatement extends SharedSQLiteStatement {
    public final int kind;
    public final Object owner;

    public InboxStatement(Object obj, HydraRoomDB cdb, int i) {
        super(cdb);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE InboxMessage SET isExpanded=? WHERE scope = ? AND cuid=? AND account_id=?";
            case 1:
                return "UPDATE InboxMessage SET isRead=? WHERE scope = ? AND cuid=? AND account_id=?";
            case 2:
                return "DELETE FROM InboxMessage WHERE cuid=? AND account_id=?";
            case 3:
                return "DELETE FROM InboxMessage WHERE scope = ? AND cuid=? AND account_id=?";
            default:
                return "DELETE FROM ClientSecret";
        }
    }
}
