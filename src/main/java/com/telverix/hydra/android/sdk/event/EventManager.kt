package com.telverix.hydra.android.sdk.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.util.Logger2
import com.telverix.hydra.android.sdk.HydraConfig

internal class EventManager(private val config: HydraConfig, private val dataManager: DataManager) {

    suspend fun scheduleQueueFlush(context: Context?, eventType: EventType) {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // On Q and later any Wi-Fi, cellular, Ethernet or VPN transport counts as connected. The
        // network is not checked for validated internet access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val nw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            connected = (actNw != null && (actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_ETHERNET) || actNw.hasTransport(
                NetworkCapabilities.TRANSPORT_VPN)))
        } else {
            // Before Q, only Wi-Fi and mobile networks count as connected.
            val activeNetwork = cm.activeNetworkInfo
            connected = activeNetwork != null &&
                    (activeNetwork.type == ConnectivityManager.TYPE_WIFI || activeNetwork.type == ConnectivityManager.TYPE_MOBILE)
        }

        if (!connected) {
            Logger2.verboseWithSuffix(
                config.accountId, "Network connectivity unavailable. Will retry later"
            )
            // Returns without queuing a retry, so this call flushes nothing.
            return
        }

        // A retry re-enters with EVENT_FAILURE_RETRY and checks connectivity again.
        dataManager.runSequentially(
            retry = { scheduleQueueFlush(context, EventType.EVENT_FAILURE_RETRY) },
            complete = {
                flushQueueSync(context, eventType)
            })
    }
}
