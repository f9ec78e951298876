/*
 * Keeps a single PubNub client and the channel, token and subscribe key it was built with. connect
 * must run first: it stores the channel, builds a configuration using the saved userId, shuts down
 * any earlier client, creates a new one, applies the token, subscribes to the channel and attaches
 * a fresh PubNubListener. fetchHistory repeats the listener's connect-time fetch of the latest
 * message. addLog keeps a list of message groups in preferences, one group per first argument, and
 * appends each event with a readable timestamp.
 */
package com.cynovia.crm.common.pubnub

import com.google.android.gms.internal.measurement.V2_2
import com.pubnub.api.PNConfiguration
import com.pubnub.api.PubNub
import com.pubnub.api.UserId
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.debug.PNEvents
import com.cynovia.crm.common.model.response.debug.PubnubLogData
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment
import java.util.Date
import config.ApiConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

object PubNubManager {

    lateinit var listener: PubNubListener
    var pubnub: PubNub? = null
    lateinit var config: PNConfiguration
    var subscribeKey: String? = null
    var token: String? = null
    lateinit var channel: String


    /**
     * Each call replaces the client, so only the channel from the latest call stays subscribed.
     */
    fun connect(
        ch: String,
        tt: String?,
        sk: String?
    ) {
        channel = ch
        token = tt
        subscribeKey = sk
        AppPreferences.getInstance()
        val userId = AppPreferences.prefs.getString("userId", "")!!

        // Inside apply, subscribeKey refers to the configuration's own property, because the
        // configuration is the innermost receiver, not to this object's field.
        config = PNConfiguration(UserId(userId)).apply {
            if (sk != null)
                subscribeKey = sk
            setSecure(true)
            // ApiConfig.hostOverride (tests, start command) sends it to the stand-in, as api.ApiFactory does.
            ApiConfig.hostOverride?.toHttpUrl()?.let { origin = it.host + ":" + it.port; isSecure = false }
        }
        // The old client is unsubscribed and destroyed first; otherwise it would keep delivering
        // messages to its own listener next to the new one.
        pubnub?.unsubscribeAll()
        pubnub?.destroy()
        pubnub = PubNub(config)

        // With no token given, the client runs without one.
        if (token != null)
            pubnub?.setToken(token)

        pubnub?.subscribe()
            ?.channels(listOf(channel))
            ?.execute()
        listener = PubNubListener()
        pubnub?.addListener(listener)
    }


    /**
     * Requires connect to have run, since channel is lateinit and pubnub would still be null.
     */
    fun fetchHistory() {
        AppPreferences.getInstance()
        val lastEvent = AppPreferences.prefs.getString("pnEventType", null)
        pubnub?.history()
            ?.channel(channel)
            ?.count(1)
            ?.async(PubNubMsgHandlerFetchHistory(lastEvent))
    }

    /**
     * The listener passes the channel name as paymentId. For example, two messages on channel A
     * give one group with two events, and a first message on channel B adds a second group.
     */
    fun addLog(paymentId: String, event: String) {
        val formattedDate = CommonUtils.getReadableDateTimeFormat().format(Date())

        // Extract existing events, if any
        val existingPnEvents= AppPreferences.getPubnubLogs()

        var found = false
        for (logData in existingPnEvents) {
            // Only the first group with a matching paymentId gets the event.
            if(logData.paymentId == paymentId) {
                logData.pnEvents.add(PNEvents(formattedDate, event))
                found = true
                break
            }
        }
        if(!found) {
            // A new group also records the station and pump number the user entered.
            existingPnEvents.add(
                PubnubLogData(
                    paymentId = paymentId,
                    pumpNameNumber = ConfirmFuelSelectionFragment.placeholderText,
                    pnEvents = arrayListOf(PNEvents(formattedDate, event)),
                )
            )
        }

        // Save the updated pnEvents back to SharedPreferences
        AppPreferences.getInstance()
        // The whole list is serialized again on each call, so the stored JSON grows with every
        // message received.
        val logsJson = CardJsonSerializer.toJson(existingPnEvents)
        V2_2.o(AppPreferences.prefs, "pubnubLogs", logsJson)
    }
}
