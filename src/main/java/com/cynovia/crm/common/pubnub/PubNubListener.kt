/*
 * Reacts to PubNub subscribe callbacks for the client that PubNubManager builds. On a disconnect
 * or timeout it asks PubNub to reconnect, and on connect or reconnect it fetches the latest
 * message on the channel, passing the last saved event type to PubNubMsgHandlerFetchHistory. Each
 * incoming message is logged through PubNubManager.addLog and parsed as a PumpFuellingResponse.
 * Messages on PubNubManager.channel are then posted on EventBus, their type is saved under
 * "pnEventType" and their allowed products go to BaseActivity.storeList. PubNubManager.connect
 * must have set the channel before any callback runs, because the channel is lateinit.
 */
package com.cynovia.crm.common.pubnub

import app.payload.PumpFuellingHolder
import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.objects_api.channel.PNChannelMetadataResult
import com.pubnub.api.models.consumer.objects_api.membership.PNMembershipResult
import com.pubnub.api.models.consumer.objects_api.uuid.PNUUIDMetadataResult
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.files.PNFileEventResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.PumpFuellingResponse
import org.greenrobot.eventbus.EventBus

class PubNubListener : SubscribeCallback() {

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        // Both categories get the same single step, a reconnect; a later reconnected status then
        // triggers the history fetch below.
        if (pnStatus.category === PNStatusCategory.PNUnexpectedDisconnectCategory ||
            pnStatus.category === PNStatusCategory.PNTimeoutCategory
        ) {
            // Internet Got DisConnected
            pubnub.reconnect()
        }
        // Fetching history here picks up a message published while the client was offline.
        if (pnStatus.category === PNStatusCategory.PNConnectedCategory ||
            pnStatus.category === PNStatusCategory.PNReconnectedCategory
        ) {
            // getInstance is called before prefs is read, in the same order PubNubManager uses.
            AppPreferences.getInstance()
            val lastEvent =
                AppPreferences.prefs.getString("pnEventType", null)

            // count(1) limits the fetch to the most recent message; when pubnub is null the whole
            // chain does nothing.
            PubNubManager.pubnub?.history()
                ?.channel(PubNubManager.channel)
                ?.count(1)
                ?.async(PubNubMsgHandlerFetchHistory(lastEvent))
        }
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        try {
            val receivedChannel = pnMessageResult.channel
            val message = pnMessageResult.message.toString()

            // Logging happens before parsing, so a message that later fails to parse is still
            // recorded, grouped under its channel name.
            PubNubManager.addLog(receivedChannel, message)

            // A message whose shape does not match PumpFuellingResponse throws here, and the catch
            // below drops it.
            val receivedData =
                Gson().fromJson(pnMessageResult.message, PumpFuellingResponse::class.java)

            // Messages from any other channel are logged but not passed on.
            if (pnMessageResult.channel == PubNubManager.channel) {
                val pumpFuellingHolderObj = PumpFuellingHolder(receivedData)
                EventBus.getDefault().post(pumpFuellingHolderObj)
                // This saved type is what the next connect or fetchHistory reads back and gives to
                // the history handler.
                AppPreferences.saveString(
                    "pnEventType",
                    receivedData.type
                )
                // Each message replaces the list; it becomes null when the message has no data or
                // no allowedProducts.
                BaseActivity.storeList = receivedData.data?.allowedProducts

            }
        } catch (e: Exception) {
            // Messages that cannot be handled are ignored
        }
    }

    // The SDK's other event kinds are not used by the app.
    override fun presence(pubnub: PubNub, pnPresenceEventResult: PNPresenceEventResult) {}

    override fun signal(pubnub: PubNub, pnSignalResult: PNSignalResult) {}

    override fun uuid(pubnub: PubNub, pnUUIDMetadataResult: PNUUIDMetadataResult) {}

    override fun channel(pubnub: PubNub, pnChannelMetadataResult: PNChannelMetadataResult) {}

    override fun membership(pubnub: PubNub, pnMembershipResult: PNMembershipResult) {}

    override fun messageAction(pubnub: PubNub, pnMessageActionResult: PNMessageActionResult) {}

    override fun file(pubnub: PubNub, pnFileEventResult: PNFileEventResult) {}
}
