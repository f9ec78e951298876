/*
 * Declares the Room database with five entity tables at schema version 7 and does not export the
 * schema. Room generates the three abstract DAO accessors that DBManager calls. The companion
 * object holds a volatile instance slot, five VersionedMigration objects numbered 0 to 4, and
 * trimInbox, which prunes InboxMessage through raw SQL.
 */
package com.telverix.hydra.android.sdk.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.ClientSecretDao
import app.inbox.InboxDao
import dao.UserEventDao
import hydra.VersionedMigration
import app.inbox.entity.EventEntity
import app.inbox.entity.InboxEntity
import app.inbox.entity.ProfileEvent
import app.inbox.entity.StoredCredentials
import app.inbox.entity.UserProfile

@Database(
    entities = [
        ProfileEvent::class,
        EventEntity::class,
        UserProfile::class, StoredCredentials::class, InboxEntity::class],
    version = 7, exportSchema = false
)
abstract class HydraRoomDB : RoomDatabase() {

    abstract fun clientSecretDao():ClientSecretDao
    abstract fun inboxMessageDao(): InboxDao
    abstract fun userEventDao(): UserEventDao

    companion object {
        /**
         * Volatile, so a write from one thread is seen at once by others.
         */
        @Volatile
        var instance: HydraRoomDB? = null
        val migration0 = VersionedMigration(0)
        val migration1 = VersionedMigration(1)
        val migration2 = VersionedMigration(2)
        val migration3 = VersionedMigration(3)
        val migration4 = VersionedMigration(4)

        /**
         * Keeps only the newest [limit] inbox messages (by created_at) and deletes the rest.
         */
        @JvmStatic
        fun trimInbox(limit: Int, db: SupportSQLiteDatabase) {
            // For example, with 120 rows and limit 100 the subquery keeps the 100 newest rowids
            // and deletes the 20 oldest rows; limit 0 deletes every row.
            db.execSQL(
                "DELETE FROM InboxMessage WHERE rowid NOT IN (SELECT rowid FROM InboxMessage ORDER BY created_at DESC LIMIT ?)",
                arrayOf<Any>(limit)
            )
        }


    }

}
