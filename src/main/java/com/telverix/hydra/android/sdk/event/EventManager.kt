/*
 * Queues tracked events in the local database and sends them to the server in batches. trackEvent
 * calls processEvent, which stores an EventEntity and calls scheduleQueueFlush. That method checks
 * connectivity and derives a backoff delay from the network client's retry count. After the delay
 * it asks AuthManager for a token and then runs flushQueueSync. flushQueueSync reads stored
 * events, sends one payload per run of events that share a cuid, and loops while the send returns
 * true. Lost connectivity and token failures both re-enter scheduleQueueFlush with
 * EVENT_FAILURE_RETRY.
 */
package com.telverix.hydra.android.sdk.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.telverix.hydra.android.sdk.DeviceDetails
import com.telverix.hydra.android.sdk.DeviceInfoLoader
import com.telverix.hydra.android.sdk.HydraConfig
import com.telverix.hydra.android.sdk.database.DBManager
import com.telverix.hydra.android.sdk.managers.AuthManager
import com.telverix.hydra.android.sdk.network.CoroutineControlledHelper
import com.telverix.hydra.android.sdk.network.NetworkManager
import hydra.EncryptedData
import dao.DaoTask
import dao.EventIdsCallable
import app.inbox.entity.EventEntity
import app.util.Logger2
import org.json.JSONArray
import org.json.JSONObject
import tracking.EventTracker
import java.util.UUID

class EventManager(
    context: Context,
    private val config: HydraConfig,
    private val networkClient: NetworkManager,
    private val database: DBManager,
    flushCallbackHolder: EventTracker,
    private val dataManager: AuthManager,
    private val deviceInfoProvider: DeviceInfoLoader
) {

    /**
     * Every delayed connectivity check and flush goes through this one helper.
     */
    private val retryScheduler = CoroutineControlledHelper()

    init {
        // Registers this manager as the tracker's callback as soon as it is constructed.
        flushCallbackHolder.callback = this
    }

    suspend fun scheduleQueueFlush(fgCtx: Context, fgEventType: EventType) {
        val cm = fgCtx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // From API 29, a network counts as connected only if it reports a Wi-Fi, cellular,
        // Ethernet or VPN transport. Older versions accept only Wi-Fi or mobile network types.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val nw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            connected = (actNw != null && (actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_VPN)))
        } else {
            val activeNetwork = cm.activeNetworkInfo
            connected = activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
        }

        if (!connected) {
            Logger2.verboseWithSuffix(
                config.accountId, "Network connectivity unavailable. Will retry later"
            )
            // The events stay stored; after one network timeout connectivity is checked again (one
            // such retry at a time, as a failure retry keeps its slot), so they go once online.
            retryScheduler.performJob(networkClient.getTimeoutMillis(), fgEventType == EventType.EVENT_FAILURE_RETRY) {
                scheduleQueueFlush(fgCtx, EventType.EVENT_FAILURE_RETRY)
            }
            return
        }

        // The retry count sets the delay. Count 0 waits 1 ms and count 1 waits one timeout. Counts
        // 2 to 9 multiply the timeout by count factorial, capped at two minutes. With a 10000 ms
        // timeout, count 3 gives 6 × 10000 = 60000 ms, and count 4 gives 240000, capped to 120000.
        val count = networkClient.getRetryCount()
        var baseDelay:Long

        // case for round 0 retry
        if (count == 0) baseDelay = 1
        // case for round 1 retry
        else if (count == 1) baseDelay = networkClient.getTimeoutMillis()
        // case for round 2 to 9 retry
        else if (count < 10) {
            baseDelay = networkClient.getTimeoutMillis()
            var weight = 1
            for (i in 2..count) weight *= i
            // The capped delay is stored so that counts of 10 and above reuse it.
            networkClient.setLastRetryTime(minOf(weight * baseDelay, 2 * 60 * 1000L))
            baseDelay = networkClient.getLastRetryTime()
        }
        // case for retryCount of 10 and above
        else baseDelay = networkClient.getLastRetryTime()

        if (count > 1) {
            Logger2.info("Retry ${networkClient.getRetryCount()} : Delay ${networkClient.getLastRetryTime()}")
        }

        // Tells performJob whether this call is itself a retry.
        val isForegroundRetry = fgEventType == EventType.EVENT_FAILURE_RETRY
        retryScheduler.performJob(baseDelay, isForegroundRetry) {
            // The flush runs once the client holds a token. A retry re-enters with
            // EVENT_FAILURE_RETRY and checks connectivity again.
            dataManager.authorizeClient(
                onTokenSuccess = { flushQueueSync(fgCtx, fgEventType) },
                onTokenFailure = { scheduleQueueFlush(fgCtx, EventType.EVENT_FAILURE_RETRY) }
            )
        }

    }

    suspend fun flushQueueSync(fgCtx: Context, fgType:EventType) {
        var flushDueToInternet: Boolean
        do {
            val batch = JSONArray()
            val reqID = java.util.UUID.randomUUID().toString()
            // The loop ends once no stored event remains for the account.
            if (database.getUserEvents(config.accountId).isEmpty()) {
                Logger2.verboseWithSuffix(config.accountId,"No pending events in queue")
                break
            }

            // Rereads up to 50 of the oldest events for the account.
            val batchEvents = database.getUserEvents(config.accountId)
            var currentCuid = ""
            var hasBe = false
            // Only the leading run of events with the same cuid joins this payload. For cuids A,
            // A, B, A, only the first two are sent in this pass.
            for (pE in batchEvents) {
                if (currentCuid.isEmpty()) {
                    currentCuid = pE.cuid
                } else {
                    if (currentCuid != pE.cuid) {
                        break
                    }
                }

                // Becomes true once any event in the run has a category other than "BE", including
                // a null category; only then is system_data attached.
                if (!hasBe) hasBe = pE.category != "BE"

                val eventObj = JSONObject().apply {
                    put("category", pE.category)
                    put("name", pE.name)
                    put("event_id", pE.eventId)
                    // Attributes are parsed back from the stored EncryptedData. JSONObject throws
                    // if the stored text is not a JSON object, and processEvent stores "{}" for
                    // null attributes.
                    put("attributes", JSONObject(pE.attributes.value))
                    put("created_at", pE.created_at)
                }
                batch.put(eventObj)
                val eventDao = database.database.userEventDao()
                // For each event added to the batch, passes the batch's reqID and the event id to
                // EventIdsCallable inside a transaction.
                CoroutinesRoom.execute(eventDao.database, true, EventIdsCallable(eventDao, reqID, pE.eventId, 1))
            }

            val payload = JSONObject().apply {
                put("request_id", reqID)
                if (hasBe) {
                    // Generate device info
                    put("system_data", JSONObject().apply {
                        // Device details are built once and cached on the provider for later
                        // batches.
                        if (deviceInfoProvider.deviceInfo == null) {
                            deviceInfoProvider.deviceInfo = DeviceDetails(deviceInfoProvider)
                        }
                        deviceInfoProvider.deviceInfo?.let {
                            put("os_name", it.platform)
                            put("os_version", it.osVersion)
                            put("sdk_version", it.sdkVersion)
                            put("app_version", it.appVersion)
                            put("bundle_identifier", it.packageName)
                            put("model", it.deviceModel)
                            put("brand", it.manufacturer)
                            put("carrier", it.networkOperator)
                            put("tz_name", it.timeZone)
                            println("config: ${config.mode}")
                            config.mode?.let { m -> put("city", m) }
                            config.environmentName?.let { m -> put("country_code", m) }
                            config.serverUrl?.let { m -> put("country", m) }
                            if(config.debugMode) {
                                it.screenWidth?.let { m -> put("viewport_width", m) }
                                it.screenHeight?.let { m -> put("viewport_height", m) }
                            }
                            // A null or empty advertising id is sent as an empty string.
                            put("advertising_id",
                                if(deviceInfoProvider.advertisingId.isNullOrEmpty()) ""
                                else deviceInfoProvider.advertisingId)
                            put("device_id", it.uniqueId)
                            // Instant.toString gives the current time in ISO-8601 UTC.
                            put("last_seen", java.time.Instant.now().toString())
                        }
                    })
                }
                put("cuid", currentCuid)
                put("events", batch)
            }

            // A true result starts another pass over the stored events; false ends the flush.
            flushDueToInternet = networkClient.sendQueue(fgCtx,payload)

        } while (flushDueToInternet == true)
    }

    /**
     * The branch lists all seven EventType values, so every call stores the event. A value added
     * to EventType but left out here would skip storing and only schedule a flush.
     */
    suspend fun processEvent(fgCtx: Context, fgEvent: Event, fgType:EventType) {
        when(fgType) {
            EventType.EVENT_USER_SIGN_UP, EventType.EVENT_USER_SIGN_IN,
            EventType.EVENT_USER_UPDATE, EventType.EVENT_USER_OUT,
            EventType.EVENT_BEHAVIORAL, EventType.EVENT_DLR,
            EventType.EVENT_FAILURE_RETRY -> {
                val eventEntity = EventEntity(
                    eventId = fgEvent.event_id,
                    cuidHash = database.config.accountId,
                    csid = "",
                    cuid = fgEvent.cuid,
                    category = fgEvent.category,
                    name = fgEvent.name,
                    attributes = EncryptedData(fgEvent.attributes?.toString() ?: "{}"),
                    created_at = fgEvent.created_at
                )
                val eventDao = database.database.userEventDao()
                CoroutinesRoom.execute(eventDao.database, true, DaoTask(3, eventDao, eventEntity))
            }
        }
        // Runs after the insert so the flush can see the new event; the type passes through, so
        // EVENT_FAILURE_RETRY is handled as a retry.
        scheduleQueueFlush(fgCtx,fgType)
    }

    // Stores the event and schedules a queue flush
    suspend fun trackEvent(fgCtx: Context, fgEvent: Event, fgType: EventType) {
        processEvent(fgCtx, fgEvent, fgType)
    }
}
