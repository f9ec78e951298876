/*
 * Room open-helper delegate for schema version 7 of this database. It creates and drops the five
 * entity tables, passes create, open and destructive-migration events on to the callbacks
 * registered on the database, and on open checks that each table matches its expected layout.
 * createAllTables also writes the identity hash that Room checks for this schema into
 * room_master_table. Validation checks the tables in a fixed order and stops at the first
 * mismatch, returning the expected and found layouts in its message.
 */
package hydra;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telverix.hydra.android.sdk.database.db.HydraRoomDB_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class HydraSchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Room database object whose callback list and open state this delegate reads and sets.
     */
    public final HydraRoomDB_Impl database;

    public HydraSchemaDelegate(HydraRoomDB_Impl database) {
        // Version 7 is where the migrations in this package end: AddAccountIdMigration covers 1 to
        // 2 and VersionedMigration covers 2 to 3 through 6 to 7.
        super(7);
        this.database = database;
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes Room's FTS sync triggers before any migration step runs; none of the tables
        // created here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Nothing has to be restored after migration, because onPreMigrate dropped only FTS triggers.
     */
    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps each statement harmless when its table already exists;
        // ProfileEvent's id is assigned by AUTOINCREMENT when not supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `data` TEXT, `created_at` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserEvent` (`event_id` TEXT NOT NULL, `account_id` TEXT NOT NULL, `request_id` TEXT NOT NULL, `cuid` TEXT NOT NULL, `event_category` TEXT NOT NULL, `event_name` TEXT NOT NULL, `event_data` TEXT NOT NULL, `created_at` TEXT NOT NULL, PRIMARY KEY(`event_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER, `data` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ClientSecret` (`account_id` TEXT NOT NULL, `client_id` TEXT NOT NULL, `client_secret` TEXT NOT NULL, PRIMARY KEY(`account_id`))");
        // InboxMessage is keyed by scope, cuid and account_id together; validity defaults to the
        // text '0', the same default VersionedMigration adds and onValidateSchema expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `InboxMessage` (`scope` TEXT NOT NULL, `account_id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `gateway` TEXT NOT NULL, `campaign_id` TEXT, `cuid` TEXT NOT NULL, `sender_id` TEXT, `variation_id` TEXT, `isRead` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `showArrow` INTEGER NOT NULL, `payload` TEXT NOT NULL, `created_at` TEXT NOT NULL, `validity` TEXT NOT NULL DEFAULT '0', PRIMARY KEY(`scope`, `cuid`, `account_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; INSERT OR REPLACE overwrites any earlier value, so
        // repeated creation leaves a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c2b3b7900fee974314602f336a92d95')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops only the five entity tables; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `ProfileEvent`");
        db.execSQL("DROP TABLE IF EXISTS `UserEvent`");
        db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        db.execSQL("DROP TABLE IF EXISTS `ClientSecret`");
        db.execSQL("DROP TABLE IF EXISTS `InboxMessage`");
        HydraRoomDB_Impl impl = this.database;
        // A null callback list skips notification; otherwise each callback hears of the
        // destructive migration in list order, after the tables are gone.
        if (HydraRoomDB_Impl.getCallbacks1(impl) != null) {
            int size = HydraRoomDB_Impl.getCallbacks2(impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) HydraRoomDB_Impl.getCallbacks3(impl).get(i)).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs once the tables exist and passes the event to each registered callback in list
        // order, skipping this when the list is null.
        HydraRoomDB_Impl impl = this.database;
        if (HydraRoomDB_Impl.getCallbacks4(impl) != null) {
            int size = HydraRoomDB_Impl.getCallbacks5(impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) HydraRoomDB_Impl.getCallbacks6(impl).get(i)).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        HydraRoomDB_Impl impl = this.database;
        // The database is attached and its invalidation tracking is started before any user
        // callback runs, so callbacks already see an opened, tracked database.
        HydraRoomDB_Impl.setDatabase(impl, db);
        HydraRoomDB_Impl.initInvalidationTracker(impl, db);
        if (HydraRoomDB_Impl.getCallbacks7(impl) != null) {
            int size = HydraRoomDB_Impl.getCallbacks8(impl).size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.Callback) HydraRoomDB_Impl.getCallbacks9(impl).get(i)).onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
        // Arguments after the name and type are: not-null flag, position in the primary key (0
        // meaning not a key column), default value and origin; id is the only key column here.
        columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
        columns.put("data", new TableInfo.Column("data", "TEXT", false, 0, (String) null, 1));
        columns.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, (String) null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("ProfileEvent", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "ProfileEvent");
        // TableInfo.read reflects the live table, so a migration that adds, renames or retypes a
        // column without a matching change to this list makes validation fail.
        if (!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, "ProfileEvent(com.telverix.hydra.android.sdk.database.entity.ProfileEvent).\n Expected:\n" + expected + "\n Found:\n" + found);
        } else {
            columns = new HashMap<>(8);
            // Every UserEvent column is NOT NULL, with event_id as the only key column, matching
            // its CREATE statement.
            columns.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 1, (String) null, 1));
            columns.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 0, (String) null, 1));
            columns.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 0, (String) null, 1));
            columns.put("cuid", new TableInfo.Column("cuid", "TEXT", true, 0, (String) null, 1));
            columns.put("event_category", new TableInfo.Column("event_category", "TEXT", true, 0, (String) null, 1));
            columns.put("event_name", new TableInfo.Column("event_name", "TEXT", true, 0, (String) null, 1));
            columns.put("event_data", new TableInfo.Column("event_data", "TEXT", true, 0, (String) null, 1));
            columns.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, (String) null, 1));
            foreignKeys = new HashSet<>(0);
            indices = new HashSet<>(0);
            expected = new TableInfo("UserEvent", columns, foreignKeys, indices);
            found = TableInfo.read(db, "UserEvent");
            if (!expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(false, "UserEvent(com.telverix.hydra.android.sdk.database.entity.UserEvent).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
                columns = new HashMap<>(2);
                // UserProfile has two nullable columns, with id as its only key column.
                columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, (String) null, 1));
                columns.put("data", new TableInfo.Column("data", "TEXT", false, 0, (String) null, 1));
                foreignKeys = new HashSet<>(0);
                indices = new HashSet<>(0);
                expected = new TableInfo("UserProfile", columns, foreignKeys, indices);
                found = TableInfo.read(db, "UserProfile");
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.telverix.hydra.android.sdk.database.entity.UserProfile).\n Expected:\n" + expected + "\n Found:\n" + found);
                } else {
                    columns = new HashMap<>(3);
                    // ClientSecret is keyed by account_id alone, so each account holds at most one
                    // client id and secret row.
                    columns.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 1, (String) null, 1));
                    columns.put("client_id", new TableInfo.Column("client_id", "TEXT", true, 0, (String) null, 1));
                    columns.put("client_secret", new TableInfo.Column("client_secret", "TEXT", true, 0, (String) null, 1));
                    foreignKeys = new HashSet<>(0);
                    indices = new HashSet<>(0);
                    expected = new TableInfo("ClientSecret", columns, foreignKeys, indices);
                    found = TableInfo.read(db, "ClientSecret");
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, "ClientSecret(com.telverix.hydra.android.sdk.database.entity.ClientSecret).\n Expected:\n" + expected + "\n Found:\n" + found);
                    } else {
                        columns = new HashMap<>(14);
                        columns.put("scope", new TableInfo.Column("scope", "TEXT", true, 1, (String) null, 1));
                        // Key positions 1, 2 and 3 are scope, cuid and account_id, matching
                        // PRIMARY KEY(scope, cuid, account_id); reordering them here breaks the
                        // match.
                        columns.put("account_id", new TableInfo.Column("account_id", "TEXT", true, 3, (String) null, 1));
                        columns.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 0, (String) null, 1));
                        columns.put("gateway", new TableInfo.Column("gateway", "TEXT", true, 0, (String) null, 1));
                        columns.put("campaign_id", new TableInfo.Column("campaign_id", "TEXT", false, 0, (String) null, 1));
                        columns.put("cuid", new TableInfo.Column("cuid", "TEXT", true, 2, (String) null, 1));
                        columns.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, (String) null, 1));
                        columns.put("variation_id", new TableInfo.Column("variation_id", "TEXT", false, 0, (String) null, 1));
                        columns.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, (String) null, 1));
                        columns.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, (String) null, 1));
                        columns.put("showArrow", new TableInfo.Column("showArrow", "INTEGER", true, 0, (String) null, 1));
                        columns.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, (String) null, 1));
                        columns.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, (String) null, 1));
                        // validity is the only column expected to have a default, and the default
                        // is written as the SQL literal '0', quotes included.
                        columns.put("validity", new TableInfo.Column("validity", "TEXT", true, 0, "'0'", 1));
                        foreignKeys = new HashSet<>(0);
                        indices = new HashSet<>(0);
                        expected = new TableInfo("InboxMessage", columns, foreignKeys, indices);
                        found = TableInfo.read(db, "InboxMessage");
                        if (!expected.equals(found)) {
                            return new RoomOpenHelper.ValidationResult(false, "InboxMessage(com.telverix.hydra.android.sdk.database.entity.InboxEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
                        } else {
                            // Reached only when all five tables match.
                            return new RoomOpenHelper.ValidationResult(true, (String) null);
                        }
                    }
                }
            }
        }
    }
}
