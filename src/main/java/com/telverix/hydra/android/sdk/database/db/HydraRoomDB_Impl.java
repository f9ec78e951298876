/*
 * Implements the Room database for the SDK: it builds the SQLite open helper around a schema
 * delegate, registers five tables with the invalidation tracker, wipes those tables on request,
 * and hands out one lazily created DAO of each kind. Room calls createOpenHelper and
 * createInvalidationTracker while it sets the database up. The static helpers let code outside the
 * class read the protected callback list, assign the opened database and start invalidation
 * tracking on it. The three DAO getters all lock on this instance, so each DAO is built at most
 * once and then reused.
 */
package com.telverix.hydra.android.sdk.database.db;

import dao.ClientSecretDao;
import dao.UserEventDao;
import app.inbox.InboxDao;

import hydra.HydraSchemaDelegate;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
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

public final class HydraRoomDB_Impl extends HydraRoomDB {
  /**
   * The DAO fields are volatile so that a thread which sees a non-null value in the getter's
   * unlocked check also sees a fully built object.
   */
  public volatile ClientSecretDao clientSecretDao;

  public volatile InboxDao inboxMessageDao;

  public volatile UserEventDao userEventDao;

  // static accessors to the protected callback list and database
  public static List<? extends RoomDatabase.Callback> getCallbacks1(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks2(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks3(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks4(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks5(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks6(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks7(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Writes the protected mDatabase field directly, for callers that are not subclasses.
   */
  public static void setDatabase(HydraRoomDB_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  /**
   * Starts invalidation tracking on the opened database (the protected RoomDatabase step).
   */
  public static void initInvalidationTracker(HydraRoomDB_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks8(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  public static List<? extends RoomDatabase.Callback> getCallbacks9(HydraRoomDB_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper routes database creation, opening and migration to the HydraSchemaDelegate
    // built on this instance. The two fixed strings are passed to it unchanged.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new HydraSchemaDelegate(this), "5c2b3b7900fee974314602f336a92d95", "a0a0aee36c2dd711492ced510f5fab02");
    // The database file name comes from configuration.name, and the helper is made by whichever
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because no shadow tables or views are tracked. The five names are the
    // tables whose changes reach observers, and they are the same tables that clearAllTables
    // empties.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileEvent","UserEvent","UserProfile","ClientSecret","InboxMessage");
  }

  @Override
  public final void clearAllTables() {
    // Clearing does blocking disk work, so Room's assertion rejects a call made on the main
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes run in one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileEvent`");
      _db.execSQL("DELETE FROM `UserEvent`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `ClientSecret`");
      _db.execSQL("DELETE FROM `InboxMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, so they happen whether or not the deletes committed. The
      // checkpoint copies write-ahead log contents into the main file. VACUUM, which SQLite
      // refuses inside a transaction, is issued only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, so none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClientSecretDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserEventDao.class, Collections.emptyList());
    _typeConvertersMap.put(InboxDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no automatic migrations, which matches the empty spec set from
    // getRequiredAutoMigrationSpecs.
    return Arrays.asList();
  }

  @Override
  public final ClientSecretDao clientSecretDao() {
    // This is double-checked locking. The fast path returns the cached DAO without taking the
    // lock. The second null check inside the lock stops two threads that both saw null from each
    // building a DAO. The inbox and user-event getters follow the same pattern.
    if (clientSecretDao != null) {
      return clientSecretDao;
    } else {
      synchronized(this) {
        if(clientSecretDao == null) {
          clientSecretDao = new ClientSecretDao(this);
        }
        return clientSecretDao;
      }
    }
  }

  @Override
  public final InboxDao inboxMessageDao() {
    if (inboxMessageDao != null) {
      return inboxMessageDao;
    } else {
      synchronized(this) {
        if(inboxMessageDao == null) {
          inboxMessageDao = new InboxDao(this);
        }
        return inboxMessageDao;
      }
    }
  }

  @Override
  public final UserEventDao userEventDao() {
    if (userEventDao != null) {
      return userEventDao;
    } else {
      synchronized(this) {
        if(userEventDao == null) {
          userEventDao = new UserEventDao(this);
        }
        return userEventDao;
      }
    }
  }
}
