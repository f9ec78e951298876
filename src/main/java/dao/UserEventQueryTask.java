/*
 * Reads queued user events. It runs the stored RoomSQLiteQuery on the UserEventDao's database and
 * builds one EventEntity per row, wrapping event_data back into EncryptedData.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inbox.entity.EventEntity;

import hydra.EncryptedData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a UserEvent query once and maps every row to an EventEntity (kind 0, the only kind).
 */
public final class UserEventQueryTask implements Callable<List<EventEntity>> {
    public final UserEventDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public UserEventQueryTask(UserEventDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final List<EventEntity> call() {
        // false means the cursor is not copied into memory first; null means there is no
        // cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // The eight column indices are looked up once, before the loop. A query whose
            // projection lacks any of them throws IllegalArgumentException here.
            int eventId = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
            int accountId = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
            int requestId = CursorUtil.getColumnIndexOrThrow(cursor, "request_id");
            int cuid = CursorUtil.getColumnIndexOrThrow(cursor, "cuid");
            int category = CursorUtil.getColumnIndexOrThrow(cursor, "event_category");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "event_name");
            int data = CursorUtil.getColumnIndexOrThrow(cursor, "event_data");
            int createdAt = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            // No rows gives an empty list, never null. The initial capacity comes from the row
            // count.
            ArrayList<EventEntity> events = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                events.add(new EventEntity(cursor.getString(eventId), cursor.getString(accountId), cursor.getString(requestId),
                        cursor.getString(cuid), cursor.getString(category), cursor.getString(name),
                        new EncryptedData(cursor.getString(data)), cursor.getString(createdAt)));
            }
            return events;
        } finally {
            cursor.close();
            // Releasing the query returns it to Room's pool, so each task instance can run only
            // once.
            this.query.release();
        }
    }
}
