/*
 * Defines the immutable Room entity of an inbox message. Fields whose names differ from their
 * columns carry @ColumnInfo, and the composite primary key allows only one row per scope, cuid and
 * account id.
 */
package app.inbox.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import hydra.EncryptedData;

/**
 * One row of the InboxMessage table: a received push message kept for the notification centre.
 */
@Entity(tableName = "InboxMessage", primaryKeys = {"scope", "cuid", "account_id"})
public final class InboxEntity {
    // Together with cuid and accountId, scope forms the primary key, so none of the three can be
    // changed without making a different row.
    public final String scope;
    @ColumnInfo(name = "account_id")
    public final String accountId;
    @ColumnInfo(name = "message_id")
    public final String messageId;
    public final String gateway;
    @ColumnInfo(name = "campaign_id")
    public final String campaignId;
    public final String cuid;
    @ColumnInfo(name = "sender_id")
    public final String senderId;
    @ColumnInfo(name = "variation_id")
    public final String variationId;
    // These three flags are stored as 1 or 0 by FieldTextWatcher. Changing one means writing a new
    // InboxEntity, since every field is final.
    public final boolean isRead;
    public final boolean isExpanded;
    public final boolean showArrow;
    // The payload is written to the payload column as the string in EncryptedData's value field.
    public final EncryptedData payload;
    @ColumnInfo(name = "created_at")
    public final String createdAt;
    // createdAt and validity are kept as plain strings and are not parsed here.
    public final String validity;

    // With every field final and no setters, Room builds rows through this constructor. Its
    // parameter order also matches the column order of FieldTextWatcher's INSERT.
    public InboxEntity(String scope, String accountId, String messageId, String gateway, String campaignId, String cuid, String senderId, String variationId, boolean isRead, boolean isExpanded, boolean showArrow, EncryptedData payload, String createdAt, String validity) {
        this.scope = scope;
        this.accountId = accountId;
        this.messageId = messageId;
        this.gateway = gateway;
        this.campaignId = campaignId;
        this.cuid = cuid;
        this.senderId = senderId;
        this.variationId = variationId;
        this.isRead = isRead;
        this.isExpanded = isExpanded;
        this.showArrow = showArrow;
        this.payload = payload;
        this.createdAt = createdAt;
        this.validity = validity;
    }
}
