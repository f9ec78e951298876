/*
 * One Room migration class covering five schema steps, chosen by the version number given at
 * construction. Step 0 creates InboxMessage and encrypts UserEvent.event_data and
 * InboxMessage.payload in place with PayloadCipher. Steps 1 to 4 add validity, isExpanded and a
 * showArrowx column, then rename that column to showArrow. The steps depend on one another, since
 * the last one renames a column added by the one before it.
 */
package hydra;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.utils.PayloadCipher;
import com.telverix.hydra.android.sdk.utils.PayloadKey;

/**
 * @param version selects the step: 1 to 4 migrate from version + 2 to version + 3, any other value from 2 to 3
 **/
public final class VersionedMigration extends Migration {
    /**
     * Selects both the start and end versions in the constructor and the branch taken in migrate.
     */
    public final int version;

    public VersionedMigration(int version) {
        // For example, version 3 gives 5 to 6, version 4 gives 6 to 7, and version 0 gives 2 to 3.
        super(version >= 1 && version <= 4 ? version + 2 : 2, version >= 1 && version <= 4 ? version + 3 : 3);
        this.version = version;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Case labels follow the constructor's mapping: case 0 is 2 to 3, cases 1 to 3 are 3 to 4
        // through 5 to 6, and version 4 falls to default, the 6 to 7 rename.
        switch (this.version) {
            case 0:
                // Creates the inbox table and encrypts the stored event data and payloads with the SDK payload key
                f.s(database, "database");
                database.execSQL("CREATE TABLE IF NOT EXISTS `InboxMessage` (\n    `scope` TEXT NOT NULL,\n    `account_id` TEXT NOT NULL,\n    `message_id` TEXT NOT NULL,\n    `gateway` TEXT NOT NULL,\n    `campaign_id` TEXT,\n    `cuid` TEXT NOT NULL,\n    `sender_id` TEXT,\n    `variation_id` TEXT,\n    `isRead` INTEGER NOT NULL DEFAULT 0,\n    `payload` TEXT NOT NULL,\n    `created_at` TEXT NOT NULL,\n    PRIMARY KEY(`scope`, `cuid`, `account_id`)\n)");
                // Rows are updated one at a time by event_id; a failing row has its exception
                // printed and is skipped, so it keeps its old data while the rest are still
                // converted.
                Cursor cursor = database.query("SELECT * FROM UserEvent");

                while (cursor.moveToNext()) {
                    try {
                        String eventId = cursor.getString(cursor.getColumnIndexOrThrow("event_id"));
                        String eventData = cursor.getString(cursor.getColumnIndexOrThrow("event_data"));
                        f.r(eventData, "eventData");
                        String converted = PayloadCipher.encrypt(eventData, PayloadKey.get());
                        Object[] args = (new Object[]{converted, eventId});
                        String sql = "UPDATE UserEvent SET event_data=? WHERE event_id=?";
                        database.execSQL(sql, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cursor.close();
                // InboxMessage was created with IF NOT EXISTS in this step, so this loop finds
                // rows only if the table already held data.
                cursor = database.query("SELECT * FROM InboxMessage");

                while (cursor.moveToNext()) {
                    try {
                        String scope = cursor.getString(cursor.getColumnIndexOrThrow("scope"));
                        String cuid = cursor.getString(cursor.getColumnIndexOrThrow("cuid"));
                        String accountId = cursor.getString(cursor.getColumnIndexOrThrow("account_id"));
                        String payload = cursor.getString(cursor.getColumnIndexOrThrow("payload"));
                        f.r(payload, "payload");
                        Object[] args = (new Object[]{PayloadCipher.encrypt(payload, PayloadKey.get()), scope, cuid, accountId});
                        // The three key columns together pick exactly one row, since they form the
                        // table's primary key.
                        String sql = "UPDATE InboxMessage SET payload=? WHERE scope=? AND cuid=? AND account_id=?";
                        database.execSQL(sql, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cursor.close();
                return;
            case 1:
                f.s(database, "database");
                // NOT NULL requires a default when adding a column to existing rows; '0' fills
                // them and is the default schema validation expects.
                database.execSQL("ALTER TABLE InboxMessage ADD COLUMN validity TEXT NOT NULL DEFAULT '0'");
                return;

            case 2:
                f.s(database, "database");
                // Existing messages get isExpanded 0.
                database.execSQL("ALTER TABLE InboxMessage ADD COLUMN isExpanded INTEGER NOT NULL DEFAULT 0");
                return;

            case 3:
                f.s(database, "database");
                // Added under the name showArrowx; the default branch renames it to showArrow, the
                // name used by createAllTables and validation.
                database.execSQL("ALTER TABLE InboxMessage ADD COLUMN showArrowx INTEGER NOT NULL DEFAULT 0");
                return;

            default:
                f.s(database, "database");
                // Only valid after case 3 has added showArrowx; run on its own it finds no such
                // column.
                database.execSQL("ALTER TABLE InboxMessage RENAME COLUMN showArrowx TO showArrow");
                return;
        }
    }
}
