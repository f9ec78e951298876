/*
 * Room migration from schema 1 to 2 that adds a required account_id column to UserEvent. Existing
 * rows get the account id given at construction as the column default.
 */
package hydra;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Objects;

public final class AddAccountIdMigration extends Migration {
    public final String accountId;

    public AddAccountIdMigration(String accountId) {
        super(1, 2);
        this.accountId = accountId;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        Objects.requireNonNull(database, "database");
        // DEFAULT cannot take a bound argument, so single quotes are doubled inside the literal
        String escapedAccountId = String.valueOf(this.accountId).replace("'", "''");
        // A null account id becomes the text "null" through String.valueOf, so the default is
        // never SQL NULL.
        database.execSQL("ALTER TABLE UserEvent ADD COLUMN account_id TEXT  NOT NULL DEFAULT '" + escapedAccountId + "'");
    }
}
