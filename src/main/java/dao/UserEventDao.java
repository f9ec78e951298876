package dao;

import androidx.room.RoomDatabase;

/**
 * Access to the UserEvent table; the queries run as DaoTask, UserEventQueryTask and
 * EventIdsCallable callables on this database.
 */
public final class UserEventDao {
    public final RoomDatabase database;

    public UserEventDao(RoomDatabase database) {
        this.database = database;
    }
}
