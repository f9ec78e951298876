/*
 * Runs one Room statement per call, chosen by kind, on the database of the DAO it was given.
 * Writes go straight to the writable SQLite database. Reads go through DBUtil.query with a
 * RoomSQLiteQuery that is released afterwards.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.inbox.entity.EventEntity;
import app.inbox.entity.StoredCredentials;

import java.util.concurrent.Callable;

/**
 * Room callable selected by kind: 0 saves a StoredCredentials row, 1 runs a ClientSecret query and
 * returns its first row (or null), 2 deletes the UserEvent row of the event id given, 3 inserts
 * an EventEntity, 4 deletes every UserEvent row.
 */
public final class DaoTask implements Callable<Object> {
    public final int kind;
    public final Object dao;
    public final Object arg;

    public DaoTask(int kind, Object dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        // Any kind other than 0 to 3 reaches the default branch, which empties UserEvent. This is
        // not limited to kind 4.
        switch (this.kind) {
            case 0: {
                StoredCredentials credentials = (StoredCredentials) this.arg;
                // INSERT OR REPLACE means a row that clashes with an existing key replaces it
                // instead of failing.
                writable().execSQL("INSERT OR REPLACE INTO `ClientSecret` (`account_id`,`client_id`,`client_secret`) VALUES (?,?,?)",
                        new Object[]{credentials.accountId, credentials.clientId, credentials.clientSecret});
                return null;
            }
            case 1: {
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.arg;
                // Kind 1 needs dao to be a ClientSecretDao; any other type throws
                // ClassCastException.
                Cursor cursor = DBUtil.query(((ClientSecretDao) this.dao).database, query, false, null);
                try {
                    // An empty result gives null. When several rows match, only the first is read.
                    if (!cursor.moveToFirst()) {
                        return null;
                    }
                    return new StoredCredentials(
                            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "account_id")),
                            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "client_id")),
                            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "client_secret")));
                } finally {
                    // The cursor is closed and the query released on every path, including a
                    // throw. After release the query goes back to Room's pool and must not be run
                    // again.
                    cursor.close();
                    query.release();
                }
            }
            case 2:
                writable().execSQL("DELETE FROM `UserEvent` WHERE `event_id` = ?", new Object[]{this.arg});
                return null;
            case 3: {
                EventEntity event = (EventEntity) this.arg;
                // Values bind by position, so the array must follow the column list one for one.
                writable().execSQL("INSERT OR REPLACE INTO `UserEvent` (`event_id`,`account_id`,`request_id`,`cuid`,`event_category`,`event_name`,`event_data`,`created_at`) VALUES (?,?,?,?,?,?,?,?)",
                        new Object[]{event.eventId, event.cuidHash, event.csid, event.cuid, event.category, event.name, event.attributes.value, event.created_at});
                return null;
            }
            default:
                writable().execSQL("DELETE FROM `UserEvent`");
                return null;
        }
    }

    private SupportSQLiteDatabase writable() {
        // A ClientSecretDao supplies its own database. Any other dao is cast to UserEventDao and
        // throws if it is neither type.
        if (this.dao instanceof ClientSecretDao) {
            return ((ClientSecretDao) this.dao).database.getOpenHelper().getWritableDatabase();
        }
        return ((UserEventDao) this.dao).database.getOpenHelper().getWritableDatabase();
    }
}
