/*
 * Holds one parsed push message and can turn it into an inbox row. Across a Parcel only the raw
 * data Bundle is written, and createFromParcel rebuilds every field by passing that Bundle through
 * NotificationPayloadParser again.
 */
package com.telverix.hydra.pushbase.notification.model

import android.os.Bundle
import com.telverix.hydra.inbox.core.model.GATEWAY
import android.os.Parcel
import android.os.Parcelable
import app.inbox.entity.InboxEntity
import com.telverix.hydra.pushbase.notification.NotificationPayloadParser
import hydra.EncryptedData
import org.json.JSONObject

/**
 * A parsed push message. It travels in intents as the original data Bundle, which is parsed again
 * on the other side.
 */
data class NotificationPayload(
    @JvmField val accountId: String,
    @JvmField val messageId: String,
    @JvmField val gateway: GATEWAY,
    @JvmField val campaignId: String?,
    @JvmField val cuid: String,
    @JvmField val scope: String,
    @JvmField val variationId: String?,
    @JvmField val senderId: String?,
    @JvmField val senderSource: String,
    @JvmField val content: NotificationBody,
    @JvmField val expandableDetails: NotificationExpandedDetails?,
    @JvmField val tag: String,
    @JvmField val custom: Map<String, String>,
    @JvmField val bundle: Bundle,
    @JvmField val validity: String
) : Parcelable {

    /** The inbox row for this message: unread, collapsed, with the data Bundle as its JSON payload. */
    fun toInboxEntity(): InboxEntity {
        val json = JSONObject()
        // Each Bundle entry becomes a JSON property under the same key. JSONObject.put with a null
        // value drops that key instead of storing null.
        for (key in bundle.keySet()) {
            json.put(key, bundle.get(key))
        }
        // The timestamp is Instant.now() as ISO-8601 UTC text, so it records when this method
        // runs.
        return InboxEntity(
            scope, accountId, messageId, gateway.name, campaignId, cuid, senderId, variationId,
            false, false, false, EncryptedData(json.toString()), java.time.Instant.now().toString(), validity
        )
    }

    /**
     * Only the Bundle is written. A field that the parser does not derive from the Bundle will not
     * survive the trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeBundle(bundle)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NotificationPayload> {
        /**
         * The !! throws NullPointerException when the parcel holds no Bundle. Passing this class's
         * loader lets the Bundle unmarshal its contents.
         */
        override fun createFromParcel(parcel: Parcel): NotificationPayload =
            NotificationPayloadParser.parseNotificationPayload(parcel.readBundle(NotificationPayload::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<NotificationPayload?> = arrayOfNulls(size)
    }
}
