package hydra;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.android.sdk.NotificationCenterConfig;
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;

/**
 * Trims the inbox to 250 messages (HydraRoomDB.trimInbox) when the database is created and again on every open. For a new database both
 * hooks fire in the same session, so the call must tolerate running again on a database it has
 * already handled.
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final HydraConfig config;

    public DatabaseCallback(HydraConfig config) {
        super();
        this.config = config;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        f.s(db, "db");
        super.onCreate(db);
        NotificationCenterConfig notificationConfig = this.config.getAdConfig();
        HydraRoomDB.trimInbox(250, db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        f.s(db, "db");
        super.onOpen(db);
        NotificationCenterConfig notificationConfig = this.config.getAdConfig();
        HydraRoomDB.trimInbox(250, db);
    }
}
