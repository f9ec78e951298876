/*
 * Holds the Android context, coroutine scope, config and SDK managers for one SDK instance, so the
 * rest of the SDK reaches them through a single object. Each lateinit field must be assigned
 * before it is first read, or Kotlin throws UninitializedPropertyAccessException. The nullable
 * fields may stay null.
 */
package com.telverix.hydra.android.sdk

import android.content.Context
import app.util.Logger2
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager
import com.telverix.hydra.android.sdk.database.DBManager
import com.telverix.hydra.android.sdk.event.EventManager
import com.telverix.hydra.android.sdk.lifecycle.LifecycleManager
import com.telverix.hydra.android.sdk.managers.AuthManager
import com.telverix.hydra.android.sdk.network.NetworkManager
import kotlinx.coroutines.CoroutineScope
import tracking.EventTracker

/**
 * Per-instance holder of the SDK managers, filled in by the HydraAPI constructor.
 */
class CoreState {
    lateinit var context: Context
    lateinit var scope: CoroutineScope
    lateinit var config: HydraConfig
    internal var hydraDao: DBManager? = null
    lateinit var loader: DeviceInfoLoader
    lateinit var eventTracker: EventTracker
    lateinit var networkManager: NetworkManager
    @JvmField
    var authService: AuthManager? = null
    lateinit var eventManager: EventManager
    @JvmField
    var lifecycleManager: LifecycleManager? = null
    @JvmField
    var analyticsManager: AnalyticsManager? = null
    @JvmField
    var logger: Logger2? = null
}
