/*
 * Constructs the SDK's shared runtime. It points PreferenceHolder at three preference files and
 * moves old preference entries once into the second file. It then publishes the config and log
 * level in the companion and builds a CoreState whose database, DAO, device-info loader, event
 * tracker and network, auth, event and analytics managers all receive one config copy. Managers
 * are created in dependency order so each constructor gets the ones it needs. Logging listeners
 * are attached before the optional permission check and Activity-lifecycle registration run.
 * Construction must finish before getCoreState is used.
 */
package com.telverix.hydra.android.sdk

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.room.Room
import app.util.Logger2
import app.util.PreferenceHolder
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager
import com.telverix.hydra.android.sdk.database.DBManager
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB
import com.telverix.hydra.android.sdk.event.EventManager
import com.telverix.hydra.android.sdk.lifecycle.LifecycleManager
import com.telverix.hydra.android.sdk.logger.ConsoleLoggerAdapter
import com.telverix.hydra.android.sdk.logger.RemoteLoggerAdapter
import com.telverix.hydra.android.sdk.managers.AuthManager
import com.telverix.hydra.android.sdk.network.NetworkManager
import com.telverix.hydra.android.sdk.utils.LogType
import hydra.AddAccountIdMigration
import hydra.DatabaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tracking.EventTracker

class HydraAPI internal constructor(internal val context: Context, config: HydraConfig) {

    // Internal State
    private lateinit var coreState: CoreState

    /**
     * Throws UninitializedPropertyAccessException if reached before init assigns coreState.
     */
    fun getCoreState(): CoreState = coreState

    init {

        // initialise shared preferences
        val appPreferences =
            context.getSharedPreferences(
                "HYDRA CAPILLARY SDK",
                0
            )
        // These globals are set before the migration below, which reads and writes through
        // PreferenceHolder.
        PreferenceHolder.appPreferences = appPreferences
        val userPreferences =
            context.getSharedPreferences(
                "HYDRA CAPILLARY SDK ENCRYPT PREFS",
                0
            )
        PreferenceHolder.userPreferences = userPreferences
        val debugPreferences =
            context.getSharedPreferences(
                "HYDRA MIGRATION SDK PREFS",
                0
            )
        PreferenceHolder.debugPreferences = debugPreferences

        // One-time move: every String, Int and Boolean entry of the app file is copied to the user
        // file, the app file is cleared, then the flag is set in the debug file. Other value
        // types, such as Long or Set, are not copied and are lost by the clear.
        val migrationDone = debugPreferences.getBoolean("MIGRATION FLAG", false)
        if (!migrationDone) {
            val userPrefs = PreferenceHolder.userPreferences
            val editor = userPrefs.edit()
            val oldEntries = PreferenceHolder.appPreferences.all
            if (oldEntries != null) {
                for (entry in oldEntries.entries) {
                    val key = entry.key
                    val value = entry.value
                    when (value) {
                        is String -> editor.putString(key, value as String?)
                        is Int -> editor.putInt(key, value)
                        is Boolean -> editor.putBoolean(key, value)
                    }
                }
            }
            editor.apply()
            PreferenceHolder.appPreferences.edit()
                .clear()
                .apply()
            // Set last, so a later construction in the same install skips the move.
            PreferenceHolder.debugPreferences.edit()
                .putBoolean("MIGRATION FLAG", true)
                .apply()
        }



        // Companion values are global: a second HydraAPI overwrites config and logLevel for all
        // readers.
        HydraAPI.config = config
        logLevel = config.logLevel
        val batchSize = config.batchSize
        // The seventh config value (HydraInitializer passes LogType.DEBUG) is the remote-log level.
        SdkConfig.logLevel = batchSize

        coreState = CoreState().apply {
            this.context = this@HydraAPI.context
            // SupervisorJob keeps one failed child coroutine from cancelling the others in this
            // scope.
            this.scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

            // Field-for-field copy; every component below shares this instance rather than the
            // caller's config.
            val configCopy = HydraConfig(
                config.accountId,
                config.environment, config.sslPublicKey,
                config.analyticsEnabled,
                config.validateManifest, config.logLevel, config.batchSize, config.apiKey, config.serverUrl, config.mode, config.environmentName, config.debugMode, config.fcmConfig, config.pushConfig, config.adConfig
            )
            this.config = configCopy

            // The database is a process-wide singleton: an existing instance is reused; otherwise
            // one is built under a lock on HydraRoomDB and stored. The account-ID migration is
            // bound to this config's accountId.
            val roomDB = HydraRoomDB.instance ?: synchronized(HydraRoomDB) {
                Room.databaseBuilder(
                    this@HydraAPI.context.applicationContext,
                    HydraRoomDB::class.java,
                    "hydra_db"
                )
                    .addCallback(DatabaseCallback(configCopy))
                    .addMigrations(
                        AddAccountIdMigration(configCopy.accountId),
                        HydraRoomDB.migration0,
                        HydraRoomDB.migration1,
                        HydraRoomDB.migration2,
                        HydraRoomDB.migration3,
                        HydraRoomDB.migration4
                    )
                    .build()
                    .also { HydraRoomDB.instance = it }
            }
            val dao = DBManager(roomDB, configCopy)
            this.hydraDao = dao

            val loader = DeviceInfoLoader(this@HydraAPI.context, configCopy)
            this.loader = loader

            val eventTracker = EventTracker(

            )
            this.eventTracker = eventTracker

            // NetworkManager must exist before AuthManager and EventManager, which take it.
            val networkManager = NetworkManager(
                this@HydraAPI.context,
                configCopy,
                dao,
                eventTracker,
                loader
            )
            this.networkManager = networkManager

            val authManager = AuthManager(
                configCopy, dao, networkManager
            )
            this.authService = authManager

            val eventManager = EventManager(
                this@HydraAPI.context,
                configCopy,
                networkManager,
                dao,
                eventTracker,
                authManager,
                loader
            )
            this.eventManager = eventManager

            this.lifecycleManager = LifecycleManager.INSTANCE
            this.analyticsManager = AnalyticsManager(
                this@HydraAPI.context,
                configCopy,
                eventTracker,
                eventManager,
                loader
            )

            // Default Logger
            if (Logger2.logLevel != LogType.OFF.level()) Logger2.listeners.add(ConsoleLoggerAdapter())
            // SDK log lines up to SdkConfig.logLevel go to the host's mapp/logs in batches.
            Logger2.listeners.add(RemoteLoggerAdapter(this.scope, authManager, networkManager))
            this.logger = Logger2.INSTANCE
        }


        // Runs off the calling thread on the core scope; a permission check that throws counts as
        // missing, and a missing INTERNET permission is only logged.
        if (config.validateManifest) coreState.scope.launch {
            val hasInternetPermission = try {
                ContextCompat.checkSelfPermission(context, android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
            } catch (t: Throwable) {
                false
            }
            if (!hasInternetPermission) Logger2.debug("Missing Permission: ${android.Manifest.permission.INTERNET}")
        }

        // Runs last because it reads coreState.lifecycleManager.
        registerLifecycleCallbacks()

    }

    // Lifecycle Callbacks
    private fun registerLifecycleCallbacks() {
        if (coreState.lifecycleManager == null) return
        // Precondition: the context passed in must be the Application itself; any other Context
        // makes this cast throw ClassCastException.
        val application: Application = this.context as Application
        // Holding LifecycleManager.lock makes initialise and registration one step relative to
        // other code that locks it, with initialise first.
        synchronized(LifecycleManager.lock) {
            LifecycleManager.INSTANCE.initialise(application.applicationContext)
            LifecycleManager.INSTANCE.registerActivityCallbacks(application)
        }
    }

    companion object {
        @JvmField
        var logLevel = LogType.OFF.level()
        @JvmField
        var cache: HashMap<String, Any>? = null
        /**
         * Each HydraAPI construction sets this value. It is null before the first construction.
         */
        @JvmField
        var config: HydraConfig? = null
    }
}
