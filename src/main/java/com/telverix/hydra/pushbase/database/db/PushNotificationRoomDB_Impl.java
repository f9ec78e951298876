/*
 * Implements the Room database for the single table PushNotificationEntity. It builds the open
 * helper that checks the stored schema hashes, tracks changes on that table and clears it. It also
 * declares no auto migrations and one required type converter. The static access methods let other
 * code read mCallbacks and set mDatabase.
 */
package com.telverix.hydra.pushbase.database.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import converters.NotificationConverters;
import roomdelegate.DatabaseOpenDelegate;

public final class PushNotificationRoomDB_Impl extends PushNotificationRoomDB {
    public static List access$000(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$100(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$200(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$300(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$400(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$500(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$600(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static void access$702(PushNotificationRoomDB_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static List access$800(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List access$900(PushNotificationRoomDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final void clearAllTables() {
        // Room rejects this call on the main thread, because the delete, the checkpoint and VACUUM
        // all block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction that commits only if setTransactionSuccessful is
            // reached.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `PushNotificationEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs even if the delete failed. The full WAL checkpoint moves logged
            // pages into the main file before VACUUM rebuilds it to reclaim space.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside an open transaction, so it is skipped while an outer
            // transaction is still active.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, and only PushNotificationEntity is watched.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "PushNotificationEntity");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the identity hash and the legacy hash that RoomOpenHelper compares
        // with the ones stored in the database when it opens it.
        RoomOpenHelper helper = new RoomOpenHelper(databaseConfiguration, new DatabaseOpenDelegate(this), "34308e91b75da4b78a56c855ece5a347", "1495ca7261e481c9d1762625696088ef");
        // RoomOpenHelper is set as the callback, so schema creation and upgrades go through it.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(helper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // There are no auto migrations, so the map of specs is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // NotificationConverters is listed with an empty list as its value.
        hashMap.put(NotificationConverters.class, Collections.emptyList());
        return hashMap;
    }
}
