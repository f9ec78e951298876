package dao;

import androidx.room.RoomDatabase;

/**
 * Access to the ClientSecret table; the queries run as DaoTask callables on this database.
 */
public final class ClientSecretDao {
    public final RoomDatabase database;

    public ClientSecretDao(RoomDatabase database) {
        this.database = database;
    }
}
