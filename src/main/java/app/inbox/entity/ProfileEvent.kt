package app.inbox.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the ProfileEvent table. */
@Entity(tableName = "ProfileEvent")
class ProfileEvent(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int?,
    @JvmField val data: String?,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Long?
)

/** The UserProfile row. */
@Entity(tableName = "UserProfile")
class UserProfile(
    @PrimaryKey @JvmField val id: Int?,
    @JvmField val data: String?
)
