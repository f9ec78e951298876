package app.inbox.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import hydra.EncryptedData

/**
 * One row of the UserEvent table: a queued analytics event. cuidHash holds the account id and csid
 * the id of the request that last carried the event.
 */
@Entity(tableName = "UserEvent")
class EventEntity(
    @PrimaryKey @ColumnInfo(name = "event_id") @JvmField val eventId: String?,
    @ColumnInfo(name = "account_id") @JvmField val cuidHash: String,
    @ColumnInfo(name = "request_id") @JvmField val csid: String,
    @JvmField val cuid: String,
    @ColumnInfo(name = "event_category") @JvmField val category: String?,
    @ColumnInfo(name = "event_name") @JvmField val name: String,
    @ColumnInfo(name = "event_data") @JvmField val attributes: EncryptedData,
    @JvmField val created_at: String
)
