/*
 * Runs the SDK's inbox, event and credential queries against HydraRoomDB. Each method builds a
 * RoomSQLiteQuery, binds its arguments by 1-based index and hands a task object with a numeric
 * selector to CoroutinesRoom.execute. Reads pass false for inTransaction and a cancellation
 * signal, so cancelling the calling coroutine can cancel the query. Writes pass true and no
 * signal. Task results come back untyped, so getRecentMessages and getClientSecret cast them.
 */
package com.telverix.hydra.android.sdk.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomDatabase
import androidx.room.util.createCancellationSignal
import dao.DaoTask
import app.inbox.InboxQueryTask
import dao.UserEventQueryTask
import app.inbox.entity.EventEntity
import app.inbox.entity.InboxEntity
import app.inbox.entity.StoredCredentials
import com.telverix.hydra.android.sdk.HydraConfig
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB

class DBManager(val database: HydraRoomDB, val config: HydraConfig) {

    /**
     * Counts unread rows for the cuid and account pair; COUNT(scope) skips rows whose scope is
     * NULL. The count comes back as Any?, so callers must cast it.
     */
    suspend fun getUnreadCount(cuid:String,accountId:String): Any? {
        val inboxDao = database.inboxMessageDao()
        // The second argument must equal the number of ? placeholders, here two.
        val query = RoomSQLiteQuery.acquire(
            "SELECT COUNT(scope) FROM InboxMessage WHERE isRead=0 AND cuid=? AND account_id=?", 2
        )
        query.bindString(1, cuid)
        query.bindString(2, accountId)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(inboxDao.database as RoomDatabase, false, signal, InboxQueryTask(inboxDao, query, 2))
    }

    suspend fun getRecentMessages(messagesLimit: Int,cuid:String,accountId: String): List<InboxEntity> {
        val inboxDao = database.inboxMessageDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM InboxMessage WHERE cuid =? AND account_id=? ORDER BY created_at DESC LIMIT ?", 3
        )
        query.bindString(1, cuid)
        query.bindString(2, accountId)
        // With messagesLimit 0 no rows come back, while SQLite treats a negative LIMIT as no
        // limit, so -1 returns every message for the pair.
        query.bindLong(3, messagesLimit.toLong())
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(inboxDao.database as RoomDatabase, false, signal, InboxQueryTask(inboxDao, query, 0)) as List<InboxEntity>
    }

    /**
     * Matches messageId against the scope column. A null argument is bound as NULL, and scope =
     * NULL is never true in SQL, so any null argument makes the method return false.
     */
    suspend fun doesMessageExistInDatabase(messageId: String?,cuid:String?,accountId: String?): Boolean {
        val inboxDao = database.inboxMessageDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM  InboxMessage WHERE scope = ? AND cuid=? AND account_id=?", 3
        )
        if (messageId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, messageId)
        }
        if (cuid == null) {
            query.bindNull(2)
        } else {
            query.bindString(2, cuid)
        }
        if (accountId == null) {
            query.bindNull(3)
        } else {
            query.bindString(3, accountId)
        }
        val signal = createCancellationSignal()
        val inboxMessage = CoroutinesRoom.execute(inboxDao.database as RoomDatabase, false, signal, InboxQueryTask(inboxDao, query, 1))
        // Any non-null task result counts as an existing message.
        return inboxMessage != null
    }

    /**
     * Returns the oldest events first, so batches go out in creation order. A null account id
     * binds NULL, which matches no row.
     */
    suspend fun getUserEvents(sanitizedAccountId: String?): List<EventEntity> {
        val userEventDao = database.userEventDao()
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserEvent WHERE account_id = ? ORDER BY created_at ASC LIMIT ?", 2
        )
        if (sanitizedAccountId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, sanitizedAccountId)
        }
        // Events are read in batches of at most 50
        query.bindLong(2, 50)
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(userEventDao.database, false, signal, UserEventQueryTask(userEventDao, query, 0))
    }

    suspend fun clearUserEvents(eventId: String?) {
        val userEventDao = database.userEventDao()
        // Deletes the one event with this id, in a transaction without a cancellation signal.
        CoroutinesRoom.execute(userEventDao.database, true, DaoTask(2, userEventDao, eventId))
    }

    /**
     * Looks up the stored credentials for one account. A null id binds NULL, so no row can match.
     */
    suspend fun getClientSecret(sanitizedAccountId: String?): StoredCredentials? {
        val clientSecretDao = database.clientSecretDao()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ClientSecret where account_id = ?", 1)
        if (sanitizedAccountId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, sanitizedAccountId)
        }
        val signal = createCancellationSignal()
        return CoroutinesRoom.execute(clientSecretDao.database, false, signal, DaoTask(1, clientSecretDao, query)) as StoredCredentials?
    }

    suspend fun saveClientSecret(storedCredentials: StoredCredentials) {
        val clientSecretDao = database.clientSecretDao()
        // Passes true so the save runs inside a transaction, with no cancellation signal.
        CoroutinesRoom.execute(clientSecretDao.database, true, DaoTask(0, clientSecretDao, storedCredentials))
    }

}
