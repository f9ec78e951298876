package com.telverix.hydra.android.sdk

/**
 * Initialises the [DeviceDetails] instance of the [deviceInfo] if it has not been initialised yet.
 */
internal fun DeviceInfoLoader.initDeviceDetails() {
    // Repeat calls keep the existing DeviceDetails rather than rebuilding it.
    if (deviceInfo == null) {
        deviceInfo = DeviceDetails(this)
    }
}
