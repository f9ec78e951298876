/*
 * Deletes one inbox message by binding three keys into the DAO's shared delete statement and
 * running it in a transaction. It returns Unit.INSTANCE because the delete has no result to hand
 * back.
 */
package app.home.util;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.inbox.InboxDao;
import app.inbox.InboxStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes the InboxMessage row of one scope, cuid and account id (kind 4, the only kind), through
 * the DAO's deleteByScopeStatement.
 */
public final class InboxMessageDeleteCall implements Callable {
    public final int kind;
    public final InboxDao owner;
    public final String scope;
    public final String cuid;
    public final String accountId;

    public InboxMessageDeleteCall(int kind, InboxDao owner, String scope, String cuid, String accountId) {
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
        this.cuid = cuid;
        this.accountId = accountId;
    }

    @Override
    public final Object call() {
        // The acquired statement is released in the finally block after endTransaction, whether
        // the delete succeeds or throws.
        InboxStatement statement = (InboxStatement) owner.deleteByScopeStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        // Positions 1 to 3 must follow the order of the statement's placeholders: scope, then
        // cuid, then account id.
        acquire.bindString(1, scope);
        acquire.bindString(2, cuid);
        acquire.bindString(3, accountId);
        RoomDatabase database = (RoomDatabase) owner.database;
        // setTransactionSuccessful runs only after executeUpdateDelete returns, so a throwing
        // delete ends the transaction without committing it.
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(acquire);
        }
        return Unit.INSTANCE;
    }
}
