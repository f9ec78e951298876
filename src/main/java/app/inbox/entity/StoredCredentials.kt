package app.inbox.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The ClientSecret row: the SDK client credentials of one account, stored encrypted.
 */
@Entity(tableName = "ClientSecret")
class StoredCredentials(
    @PrimaryKey @ColumnInfo(name = "account_id") @JvmField val accountId: String,
    @ColumnInfo(name = "client_id") @JvmField val clientId: String,
    @ColumnInfo(name = "client_secret") @JvmField val clientSecret: String
)
