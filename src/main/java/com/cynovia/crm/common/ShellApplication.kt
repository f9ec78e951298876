/*
 * Sets up process-wide state at startup: static access to the application, bootstrap, Firebase
 * from resource values, and Remote Config with fetch settings and defaults parsed from an XML
 * resource. It also registers a process lifecycle observer. Each time the app comes to the
 * foreground, the observer replaces the pending force-update work, posts a foreground event and,
 * once a country is selected, loads configs. Each time the app goes to the background, it clears a
 * stored remote-config value. WorkManager gets a default configuration through
 * Configuration.Provider.
 */
package com.cynovia.crm.common

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.cynovia.crm.R
import com.cynovia.crm.common.config.ConfigLoader
import com.cynovia.crm.common.helper.AppBootstrap
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.services.ForceUpdateService
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import config.CountryUtils
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.greenrobot.eventbus.EventBus
import app.payload.StringPair
import app.resources.XmlIds
import hydra.HydraInitializer
import java.io.IOException
import java.util.HashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@StabilityInferred(parameters = 0)
open class ShellApplication : Application(), Configuration.Provider {

    companion object {
        /**
         * Assigned at the start of onCreate; reading either before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: ShellApplication
        lateinit var appContext: Context

    }


    override fun onCreate() {
        super.onCreate()
        appContext = this
        instance = this
        AppBootstrap.getInstance().initialize()
        // Firebase starts from the options in res/values/firebase.xml (no google-services.json).
        // The default app exists only once per process.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this, firebaseOptions(this))
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // A fetch gives up after 60 seconds. Within 3600 seconds (one hour) of a successful fetch,
        // another fetch returns the cached values.
        val fetchSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(60)
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        //First update the setting
        remoteConfig.setConfigSettingsAsync(fetchSettings)

        // Reads entry elements with key and value children into a map of strings. For
        // <entry><key>a</key><value>b</value></entry> it yields a to "b". An entry lacking either
        // child is dropped, and a repeated key keeps the later value. Parse and I/O errors are
        // swallowed, and the entries read before the failure are returned.
        fun parseAppDefaults(context: Context, resId: Int): Map<String, Any> {
            val map = HashMap<String, Any>()
            try {
                val resources = context.resources
                if (resources != null) {
                    val parser = resources.getXml(resId)
                    try {
                    var eventType = parser.eventType

                    var key: String? = null
                    var value: String? = null
                    var currentTag: String? = null

                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_TAG -> {
                                currentTag = parser.name
                            }

                            XmlPullParser.TEXT -> {
                                if (currentTag == "key") {
                                    key = parser.text
                                } else if (currentTag == "value") {
                                    value = parser.text
                                }
                            }

                            XmlPullParser.END_TAG -> {
                                if (parser.name == "entry") {
                                    if (key != null && value != null) {
                                        map[key] = value
                                    }
                                    // Reset so one entry's key cannot pair with the next entry's
                                    // value.
                                    key = null
                                    value = null
                                }
                                // Clearing the tag at every end tag stops whitespace text between
                                // elements from overwriting the captured key or value.
                                currentTag = null
                            }
                        }
                        eventType = parser.next()
                    }
                    } finally {
                        parser.close()
                    }
                }
            } catch (e: XmlPullParserException) {
            } catch (e: IOException) {
            }

            return map
        }
        remoteConfig.setDefaultsAsync(parseAppDefaults(this, XmlIds.remote_config_defaults))

        // ProcessLifecycleOwner calls onStart when the first activity starts and onStop shortly
        // after the last one stops, not once per activity.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val workRequest = OneTimeWorkRequestBuilder<ForceUpdateService>()
                    .addTag("ForceWorkManager")
                    .build()
                // REPLACE cancels any unfinished work under this name before enqueuing, so only
                // one ForceUpdateService request is active.
                WorkManager.getInstance(appContext).beginUniqueWork(
                        "ForceWorkManager",
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
                    .enqueue()
                EventBus.getDefault().post(StringPair("app_foreground", "true"))
                // Nothing below runs until a country is chosen. HOMECONFIG also needs a logged-in
                // user, and ABCONFIG needs country information.
                if (AppPreferences.getSelectedCountry() != null) {
                    HydraInitializer.initialize(appContext)
                    if (AppPreferences.getBoolean("userLoggedIn", false)) {
                        ConfigLoader.load(appContext, "HOMECONFIG")
                    }
                    if (CountryUtils.getCountryInformation() != null) {
                        ConfigLoader.load(appContext, "ABCONFIG")
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                AppPreferences.saveString("fb_remoteconfig_value", null)

            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        // Errors no subscriber can take (e.g. after disposal) are logged instead of crashing.
        RxJavaPlugins.setErrorHandler { error -> Log.w("ShellApplication", "Undeliverable Rx error", error) }
    }

    /**
     * Returns a configuration with all builder defaults.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /**
     * Each getString throws Resources.NotFoundException if its resource is missing, which aborts
     * onCreate.
     */
    private fun firebaseOptions(context: Context): FirebaseOptions =
        FirebaseOptions.Builder()
            .setApplicationId(context.getString(R.string.google_app_id))
            .setApiKey(context.getString(R.string.google_api_key))
            .setGcmSenderId(context.getString(R.string.gcm_defaultSenderId))
            .setProjectId(context.getString(R.string.project_id))
            .setStorageBucket(context.getString(R.string.google_storage_bucket))
            .build()
}
