/*
 * Looks up the advertising ID synchronously and writes it into the loader's advertisingId only
 * when ad tracking is not limited and the ID has no "00000000" run; otherwise it only logs. Any
 * exception, from the lookup or later, is printed and leaves advertisingId unchanged.
 */
package com.telverix.hydra.android.sdk

import app.util.Logger2
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the advertising ID and stores it in [advertisingId] unless the user has opted out of sharing it.
 */
internal fun DeviceInfoLoader.fetchAdvertisingId() {
    val adInfo = try {
        // Blocking call; startLoading runs it inside a coroutine on the caller's scope.
        AdvertisingIdClient.getAdvertisingIdInfo(context)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        if (adInfo.isLimitAdTrackingEnabled)
            Logger2.infoWithSuffix(
                config.accountId,
                "Device user has opted out of sharing Advertising ID"
            )
        else {
            val id: String? = adInfo.id
            if (id != null) {
                if (id.contains("00000000")) Logger2.infoWithSuffix(
                    config.accountId,
                    "Device user has opted out of sharing Advertising ID"
                )
                else {
                    Logger2.debugWithSuffix("AD ID", id)
                    advertisingId = id
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
