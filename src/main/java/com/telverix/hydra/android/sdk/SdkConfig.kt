package com.telverix.hydra.android.sdk

import com.telverix.hydra.android.sdk.utils.LogType

/**
 * Process-wide SDK settings. logLevel is the remote-log threshold: entries whose level number is at
 * most this value are queued for upload (HydraAPI sets it from its config).
 */
object SdkConfig {
    @JvmField
    var logLevel: Int = LogType.OFF.level
}
