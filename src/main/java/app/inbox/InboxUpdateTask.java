/*
 * Sets the isExpanded or isRead flag of one inbox message, chosen by scope, cuid and account_id,
 * as a Callable that returns Unit. call delegates to runUpdate. runUpdate acquires the matching
 * shared statement from InboxDao, binds the flag and the keys, and runs the update inside a
 * transaction. The statement is released in the same finally block that ends the transaction.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InboxUpdateTask implements Callable {
    // 0 updates the isExpanded flag, any other value the isRead flag
    public final int kind;
    public final InboxDao owner;
    public final boolean flag;
    public final String scope;
    public final String cuid;
    public final String accountId;

    public InboxUpdateTask(InboxDao owner, boolean flag, String scope, String cuid, String accountId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
        this.scope = scope;
        this.cuid = cuid;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
        Unit unit;
        int kind = this.kind;
        Unit unit2 = Unit.INSTANCE;
        switch (kind) {
            case 0:
                unit = unit2;
                // runUpdate switches on kind itself, so both branches here do the same work and
                // return Unit.
                runUpdate();
                return unit;
            default:
                unit = unit2;
                runUpdate();
                return unit;
        }
    }

    public final Unit runUpdate() {
        Unit unit = Unit.INSTANCE;
        String accountId = this.accountId;
        String cuid = this.cuid;
        String scope = this.scope;
        // The boolean is stored as 1 or 0, which InboxQueryTask reads back as true for any nonzero
        // value.
        int flagValue = this.flag ? 1 : 0;
        InboxDao owner = this.owner;
        switch (this.kind) {
            case 0: {
                // Kind 0 in InboxDao is the isExpanded update, whose parameters are isExpanded,
                // scope, cuid and account_id in that order.
                InboxStatement statement = (InboxStatement) owner.updateExpandedStatement;
                // acquire hands out Room's cached compiled statement, or a new one if it is
                // already in use. It must be released in the finally block below.
                SupportSQLiteStatement acquire = statement.acquire();
                acquire.bindLong(1, flagValue);
                // Null keys bind as SQL NULL, which never matches under `=`; for example a null
                // scope leaves every row unchanged.
                if (scope == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, scope);
                }
                if (cuid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, cuid);
                }
                if (accountId == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, accountId);
                }
                RoomDatabase database = (RoomDatabase) owner.database;
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                database.beginTransaction();
                try {
                    // The number of changed rows is not checked, so a key that matches nothing
                    // completes without error.
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Release runs after the transaction ends, even on failure, so the shared
                    // statement can be reused.
                    statement.release(acquire);
                }
                return unit;
            }
            default: {
                // Same steps as kind 0, but on the isRead update statement, which uses the same
                // four bind positions.
                InboxStatement statement = (InboxStatement) owner.updateReadStatement;
                SupportSQLiteStatement acquire = statement.acquire();
                acquire.bindLong(1, flagValue);
                if (scope == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, scope);
                }
                if (cuid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, cuid);
                }
                if (accountId == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, accountId);
                }
                RoomDatabase database = (RoomDatabase) owner.database;
                database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    statement.release(acquire);
                }
                return unit;
            }
        }
    }
}
