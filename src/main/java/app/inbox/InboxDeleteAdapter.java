/*
 * Binds an entity's key columns into a Room delete statement for one of two tables, chosen once by
 * kind in the constructor. Room prepares the SQL from createQuery, then calls bind for each entity
 * passed to handle before executing it. The placeholders in each query and the indexes bound for
 * it must therefore stay in the same order. InboxWriteTask reaches the kind 0 instance through
 * InboxDao.deleteAdapter.
 */
package app.inbox;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inbox.entity.EventEntity;
import app.inbox.entity.InboxEntity;

import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

public final class InboxDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes inbox messages, any other value deletes user events
    public final int kind;
    public final Object owner;

    public InboxDeleteAdapter(Object obj, HydraRoomDB cdb, int i) {
        super(cdb);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        // Kind 0 expects an InboxEntity and any other kind an EventEntity; passing the other type
        // throws ClassCastException.
        switch (this.kind) {
            case 0: {
                InboxEntity message = (InboxEntity) entity;
                String value = message.scope;
                // A null key is bound as SQL NULL, and `scope = NULL` is never true, so an entity
                // with any null key deletes no row.
                if (value == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, value);
                }
                value = message.cuid;
                if (value == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value);
                }
                value = message.accountId;
                if (value == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, value);
                }
                return;
            }
            default: {
                String eventId = ((EventEntity) entity).eventId;
                if (eventId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, eventId);
                }
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // The placeholder order scope, cuid, account_id matches bind indexes 1, 2 and 3
                // above.
                return "DELETE FROM `InboxMessage` WHERE `scope` = ? AND `cuid` = ? AND `account_id` = ?";
            default:
                // The single placeholder is the event_id bound at index 1 in the default branch of
                // bind.
                return "DELETE FROM `UserEvent` WHERE `event_id` = ?";
        }
    }
}
