package com.cynovia.crm.common.pubnub

import app.payload.PumpFuellingHolder
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.PumpFuellingResponse
import com.google.gson.Gson
import com.pubnub.api.callbacks.PNCallback
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.history.PNHistoryResult
import org.greenrobot.eventbus.EventBus

/**
 * Handler of the one-message history fetch made on (re)connect: the newest message of the channel
 * is replayed like a live one (posted as PumpFuellingHolder, its type saved as pnEventType, its
 * allowed products set as BaseActivity.storeList) only when its type differs from lastEvent, the
 * type last handled, so a message already seen is not handled twice.
 */
class PubNubMsgHandlerFetchHistory(private val lastEvent: String?) : PNCallback<PNHistoryResult> {

    override fun onResponse(result: PNHistoryResult?, status: PNStatus) {
        if (status.isError || result == null) return
        try {
            val entry = result.messages?.lastOrNull()?.entry ?: return
            val receivedData = Gson().fromJson(entry, PumpFuellingResponse::class.java) ?: return
            if (receivedData.type == lastEvent) return
            EventBus.getDefault().post(PumpFuellingHolder(receivedData))
            AppPreferences.saveString("pnEventType", receivedData.type)
            BaseActivity.storeList = receivedData.data?.allowedProducts
        } catch (e: Exception) {
            // A message that cannot be parsed is ignored, as in PubNubListener.
        }
    }
}
