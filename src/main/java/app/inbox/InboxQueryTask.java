/*
 * Runs a prepared Room query as a Callable and maps its cursor into a result, with the shape set
 * by kind at construction. Kinds 0 and 1 map rows of the InboxMessage columns into InboxEntity
 * objects: integer flags become booleans and payload text is wrapped in EncryptedData. Any other
 * kind reads one nullable integer. Each branch closes its cursor and releases the query in a
 * finally block, which returns the RoomSQLiteQuery to Room's pool. The query must not be used
 * again after the first call.
 */
package app.inbox;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.inbox.entity.InboxEntity;
import hydra.EncryptedData;


import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InboxQueryTask implements Callable {
    // 0 reads all rows, 1 reads the first row, any other value reads an integer from the first column
    public final int kind;
    /**
     * Despite its name this is the InboxDao, whose database field is cast to RoomDatabase in every
     * branch.
     */
    public final InboxDao database;
    public final RoomSQLiteQuery query;

    public InboxQueryTask(InboxDao database, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        InboxDao cdao = this.database;
        switch (kind) {
            case 0: {
                // False tells Room not to copy the cursor, so rows are read from the live cursor
                // until it is closed; null passes no cancellation signal.
                final Cursor cursor = DBUtil.query((RoomDatabase) cdao.database, query, false, null);
                ArrayList arrayList;
                try {
                    // Column indexes are looked up by name once, before the loop. A missing column
                    // throws IllegalArgumentException, and the finally block still closes the
                    // cursor and releases the query.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "scope");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "gateway");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "campaign_id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "cuid");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "sender_id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "variation_id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "isExpanded");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "showArrow");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "payload");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "validity");
                    // Sized by the row count so the list never grows. An empty result gives an
                    // empty list, not null.
                    arrayList = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so the first moveToNext lands on row
                    // 0 and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        // Text columns that hold NULL stay null in the entity instead of becoming
                        // empty strings.
                        String scope = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String accountId = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String messageId = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String gateway = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String campaignId = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String cuid = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        String senderId = cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7);
                        String variationId = cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8);
                        // Flags are stored as integers and any nonzero value reads as true; for
                        // example 2 becomes true and 0 becomes false.
                        boolean isRead = cursor.getInt(columnIndexOrThrow9) != 0;
                        boolean isExpanded = cursor.getInt(columnIndexOrThrow10) != 0;
                        boolean showArrow = cursor.getInt(columnIndexOrThrow11) != 0;
                        String payloadText;
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            payloadText = null;
                        } else {
                            payloadText = cursor.getString(columnIndexOrThrow12);
                        }
                        // The payload text is wrapped even when it is null.
                        EncryptedData payload = new EncryptedData(payloadText);
                        String createdAt;
                        if (cursor.isNull(columnIndexOrThrow13)) {
                            createdAt = null;
                        } else {
                            createdAt = cursor.getString(columnIndexOrThrow13);
                        }
                        String validity = cursor.isNull(columnIndexOrThrow14) ? null : cursor.getString(columnIndexOrThrow14);
                        // The values are passed in the same order as the columns looked up above,
                        // ending with payload, created_at and validity.
                        arrayList.add(new InboxEntity(scope, accountId, messageId, gateway, campaignId, cuid, senderId, variationId, isRead, isExpanded, showArrow, payload, createdAt, validity));
                    }
                } finally {
                    // Runs on success and on any exception, so the cursor is always closed and the
                    // query goes back to Room's pool once.
                    cursor.close();
                    query.release();
                }
                // The list holds one entity per row, in the order the query returned them.
                return arrayList;
            }
            // Uses the same column mapping as kind 0 but keeps only the first row. Extra rows are
            // ignored.
            case 1: {
                final Cursor cursor2 = DBUtil.query((RoomDatabase) cdao.database, query, false, null);
                InboxEntity inboxEntity;
                try {
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor2, "scope");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor2, "account_id");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor2, "message_id");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor2, "gateway");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor2, "campaign_id");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor2, "cuid");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor2, "sender_id");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor2, "variation_id");
                    int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor2, "isRead");
                    int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor2, "isExpanded");
                    int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor2, "showArrow");
                    int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor2, "payload");
                    int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor2, "created_at");
                    int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor2, "validity");
                    // moveToFirst is false when the result has no rows; that case returns null
                    // instead of throwing.
                    if (cursor2.moveToFirst()) {
                        String scope = cursor2.isNull(columnIndexOrThrow22) ? null : cursor2.getString(columnIndexOrThrow22);
                        String accountId = cursor2.isNull(columnIndexOrThrow23) ? null : cursor2.getString(columnIndexOrThrow23);
                        String messageId = cursor2.isNull(columnIndexOrThrow24) ? null : cursor2.getString(columnIndexOrThrow24);
                        String gateway = cursor2.isNull(columnIndexOrThrow25) ? null : cursor2.getString(columnIndexOrThrow25);
                        String campaignId = cursor2.isNull(columnIndexOrThrow26) ? null : cursor2.getString(columnIndexOrThrow26);
                        String cuid = cursor2.isNull(columnIndexOrThrow27) ? null : cursor2.getString(columnIndexOrThrow27);
                        String senderId = cursor2.isNull(columnIndexOrThrow28) ? null : cursor2.getString(columnIndexOrThrow28);
                        String variationId = cursor2.isNull(columnIndexOrThrow29) ? null : cursor2.getString(columnIndexOrThrow29);
                        boolean isRead = cursor2.getInt(columnIndexOrThrow30) != 0;
                        boolean isExpanded = cursor2.getInt(columnIndexOrThrow31) != 0;
                        boolean showArrow = cursor2.getInt(columnIndexOrThrow32) != 0;
                        String payloadText;
                        if (cursor2.isNull(columnIndexOrThrow33)) {
                            payloadText = null;
                        } else {
                            payloadText = cursor2.getString(columnIndexOrThrow33);
                        }
                        EncryptedData payload = new EncryptedData(payloadText);
                        String createdAt = cursor2.isNull(columnIndexOrThrow34) ? null : cursor2.getString(columnIndexOrThrow34);
                        String validity = cursor2.isNull(columnIndexOrThrow35) ? null : cursor2.getString(columnIndexOrThrow35);
                        inboxEntity = new InboxEntity(scope, accountId, messageId, gateway, campaignId, cuid, senderId, variationId, isRead, isExpanded, showArrow, payload, createdAt, validity);
                    } else {
                        // Callers of kind 1 must handle null for a missing message.
                        inboxEntity = null;
                    }
                } finally {
                    cursor2.close();
                    query.release();
                }
                return inboxEntity;
            }
            // Reads column 0 of the first row as an Integer; for example a first cell holding 3
            // gives Integer 3.
            default: {
                final Cursor cursor3 = DBUtil.query((RoomDatabase) cdao.database, query, false, null);
                try {
                    // No rows or a NULL first cell gives null rather than 0, so callers must check
                    // for null before unboxing.
                    return cursor3.moveToFirst() && !cursor3.isNull(0) ? Integer.valueOf(cursor3.getInt(0)) : null;
                } finally {
                    cursor3.close();
                    query.release();
                }
            }
        }
    }
}
