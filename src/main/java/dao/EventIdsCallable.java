package dao;

import java.util.concurrent.Callable;

/**
 * Stamps one queued event with the id of the request that carries it (kind 1, the only kind):
 * sets request_id of the UserEvent row with the given event_id.
 */
public final class EventIdsCallable implements Callable<Object> {
    public final UserEventDao dao;
    public final String requestId;
    public final String eventId;
    public final int kind;

    public EventIdsCallable(UserEventDao dao, String requestId, String eventId, int kind) {
        this.dao = dao;
        this.requestId = requestId;
        this.eventId = eventId;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        this.dao.database.getOpenHelper().getWritableDatabase()
                .execSQL("UPDATE `UserEvent` SET `request_id` = ? WHERE `event_id` = ?", new Object[]{this.requestId, this.eventId});
        return null;
    }
}
