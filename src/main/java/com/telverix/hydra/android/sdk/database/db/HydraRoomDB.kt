package com.telverix.hydra.android.sdk.database.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.ClientSecretDao
import app.inbox.InboxDao
import dao.UserEventDao
import hydra.VersionedMigration
import entity.EventEntity
import entity.InboxEntity
import entity.StoredCredentials
import model.UserEventEntity
import com.google.android.gms.internal.mlkit_vision_barcode.N7
import kotlin.jvm.internal.l_2

/**
 * Changing any listed entity means raising version and adding a migration. Otherwise Room refuses
 * to open an existing database.
 */
@Database(
    entities = [
        UserEventEntity::class,
        EventEntity::class,
        l_2::class, StoredCredentials::class, InboxEntity::class],
    version = 7, exportSchema = false
)
abstract class HydraRoomDB : RoomDatabase() {

    abstract fun clientSecretDao():ClientSecretDao
    abstract fun inboxMessageDao(): InboxDao
    abstract fun userEventDao(): UserEventDao

    companion object {
        @Volatile
        var instance: HydraRoomDB? = null
        val migration = N7(13,0)
        val migration0 = VersionedMigration(0)
        val migration1 = VersionedMigration(1)
        val migration2 = VersionedMigration(2)
        val migration3 = VersionedMigration(3)
        val migration4 = VersionedMigration(4)


    }

}
