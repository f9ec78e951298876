/*
 * Deletes inbox rows by binding cuid and account id into the DAO's shared delete statement and
 * running it in a transaction, then returns Unit.INSTANCE.
 */
package app.inbox;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Deletes every InboxMessage row of one cuid and account id (kind 0, the only kind), through the
 * DAO's deleteByCuidStatement.
 */
public final class InboxCuidQuery implements Callable {
    public final InboxDao owner;
    public final String cuid;
    public final String accountId;
    public final int kind;

    public InboxCuidQuery(InboxDao owner, String cuid, String accountId, int kind) {
        this.owner = owner;
        this.cuid = cuid;
        this.accountId = accountId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        // Because InboxMessage's key also includes scope, one call can remove several rows. For
        // example, cuid c1 stored under scopes A and B loses both rows.
        InboxStatement statement = (InboxStatement) owner.deleteByCuidStatement;
        SupportSQLiteStatement acquire = statement.acquire();
        acquire.bindString(1, cuid);
        acquire.bindString(2, accountId);
        RoomDatabase database = (RoomDatabase) owner.database;
        // The transaction is committed only if executeUpdateDelete returns. The statement is
        // released after endTransaction either way.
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
