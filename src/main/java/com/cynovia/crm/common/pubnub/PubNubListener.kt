package com.cynovia.crm.common.pubnub

import app.payload.PumpFuellingHolder
import com.google.gson.Gson
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.PumpFuellingResponse
import org.greenrobot.eventbus.EventBus

class PubNubListener : SubscribeCallback() {

    override fun status(pubnub: PubNub, pnStatus: PNStatus) {
        // A successful reconnect then reports PNReconnectedCategory, which the next check handles.
        if (pnStatus.category === PNStatusCategory.PNUnexpectedDisconnectCategory ||
            pnStatus.category === PNStatusCategory.PNTimeoutCategory
        ) {
            // Internet Got DisConnected
            pubnub.reconnect()
        }
        // On connect or reconnect, only the newest message is fetched, and the handler gets the
        // last saved event type to compare against.
        if (pnStatus.category === PNStatusCategory.PNConnectedCategory ||
            pnStatus.category === PNStatusCategory.PNReconnectedCategory
        ) {
            AppPreferences.getInstance()
            val lastEvent =
                AppPreferences.prefs.getString("pnEventType", null)

            PubNubManager.pubnub?.history(
                channel = PubNubManager.channel,
                count = 1,
            )?.async(PubNubMsgHandlerFetchHistory(lastEvent))
        }
    }

    override fun message(pubnub: PubNub, pnMessageResult: PNMessageResult) {
        super.message(pubnub, pnMessageResult)

        try {
            val receivedChannel = pnMessageResult.channel
            val message = pnMessageResult.message.toString()

            // Logged before parsing and before the channel check, so every message is recorded,
            // even one that fails to parse.
            PubNubManager.addLog(receivedChannel, message)

            val receivedData =
                Gson().fromJson(pnMessageResult.message, PumpFuellingResponse::class.java)

            // Only the subscribed channel updates app state; messages on other channels are only
            // logged.
            if (pnMessageResult.channel == PubNubManager.channel) {
                val pumpFuellingHolderObj = PumpFuellingHolder(
                    payload = receivedData,
                )
                EventBus.getDefault().post(pumpFuellingHolderObj)
                // Saved so the history fetch after a reconnect receives the latest type.
                AppPreferences.saveString(
                    "pnEventType",
                    receivedData.type
                )
                // Replaced on each message, and becomes null when data or allowedProducts is
                // absent.
                BaseActivity.storeList = receivedData.data?.allowedProducts

            }
        } catch (e: Exception) {
            // Messages that cannot be handled are ignored
        }
    }
}
