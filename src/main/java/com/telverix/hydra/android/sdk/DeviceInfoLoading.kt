package com.telverix.hydra.android.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param scope The CoroutineScope used to launch coroutines for loading device details and advertising ID.
 */
fun DeviceInfoLoader.startLoading(scope: CoroutineScope) {
    // Both loads run concurrently, and neither one waits for the other.
    scope.launch { initDeviceDetails() }
    scope.launch { fetchAdvertisingId() }

}
