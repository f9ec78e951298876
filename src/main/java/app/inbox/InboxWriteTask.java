/*
 * Inserts or deletes one InboxEntity inside a Room transaction, as a Callable that returns Unit.
 * call delegates to runWrite. For kind 0 runWrite uses InboxDao.insertAdapter; for any other kind
 * it uses InboxDao.deleteAdapter, whose kind 0 instance deletes by scope, cuid and account_id.
 */
package app.inbox;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.inbox.entity.InboxEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InboxWriteTask implements Callable {
    // 0 inserts the message, any other value deletes it
    public final int kind;
    public final InboxDao database;
    public final InboxEntity message;

    public InboxWriteTask(InboxDao database, InboxEntity message, int kind) {
        this.kind = kind;
        this.database = database;
        this.message = message;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit2 = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // runWrite switches on kind itself, so both branches here do the same work.
                runWrite();
                return unit2;
            default:
                runWrite();
                return unit2;
        }
    }

    public final Unit runWrite() {
        Unit unit = Unit.INSTANCE;
        InboxEntity message = this.message;
        InboxDao database = this.database;
        RoomDatabase roomDatabase;
        int i = this.kind;
        switch (i) {
            case 0:
                roomDatabase = (RoomDatabase) database.database;
                roomDatabase.beginTransaction();
                // If the adapter throws, setTransactionSuccessful is skipped and endTransaction
                // rolls back, so no partial write remains.
                try {
                    ((EntityInsertionAdapter) database.insertAdapter).insert(message);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
            default:
                roomDatabase = (RoomDatabase) database.database;
                roomDatabase.beginTransaction();
                // handle binds the entity's keys and runs the DELETE. A message with no matching
                // row, or with a null key, deletes nothing and raises no error.
                try {
                    ((EntityDeletionOrUpdateAdapter) database.deleteAdapter).handle(message);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return unit;
        }
    }
}
