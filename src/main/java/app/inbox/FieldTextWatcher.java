/*
 * Room calls createQuery for the INSERT text and then bind for each InboxEntity it inserts,
 * filling the 14 placeholders in column order. Room runs the statement once per entity.
 */
package app.inbox;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inbox.entity.InboxEntity;

import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

/**
 * Room insertion adapter for InboxMessage rows (InboxDao.insertAdapter). Null values bind NULL and
 * booleans bind 1 or 0.
 */
public final class FieldTextWatcher extends EntityInsertionAdapter {
    public final int kind;
    public final Object owner;

    /**
     * Passes db to EntityInsertionAdapter, which prepares its insert statement against that
     * database.
     */
    public FieldTextWatcher(Object owner, HydraRoomDB db, int kind) {
        super(db);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a row whose scope, cuid and account_id match an existing row fail with a
        // constraint error instead of replacing it.
        return "INSERT OR ABORT INTO `InboxMessage` (`scope`,`account_id`,`message_id`,`gateway`,`campaign_id`,`cuid`,`sender_id`,`variation_id`,`isRead`,`isExpanded`,`showArrow`,`payload`,`created_at`,`validity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each bind index must match the column's place in createQuery. For example, index 6 is
        // the sixth column, cuid, and index 12 is payload.
        InboxEntity message = (InboxEntity) entity;
        bindText(statement, 1, message.scope);
        bindText(statement, 2, message.accountId);
        bindText(statement, 3, message.messageId);
        bindText(statement, 4, message.gateway);
        bindText(statement, 5, message.campaignId);
        bindText(statement, 6, message.cuid);
        bindText(statement, 7, message.senderId);
        bindText(statement, 8, message.variationId);
        statement.bindLong(9, message.isRead ? 1L : 0L);
        statement.bindLong(10, message.isExpanded ? 1L : 0L);
        statement.bindLong(11, message.showArrow ? 1L : 0L);
        // The encrypted payload is stored as the string in its value field. A null payload binds
        // NULL rather than failing on the field read.
        bindText(statement, 12, message.payload == null ? null : message.payload.value);
        bindText(statement, 13, message.createdAt);
        bindText(statement, 14, message.validity);
    }

    /**
     * Strings go through this helper so that a null field binds NULL instead of reaching
     * bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
