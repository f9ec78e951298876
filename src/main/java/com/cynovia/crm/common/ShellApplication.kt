package com.cynovia.crm.common

import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import callbacks.SharedCallbacks
import com.fasterxml.jackson.annotation.G_2
import com.google.android.gms.internal.mlkit_common.k
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.firebase.concurrent.a_2
import com.google.firebase.sessions.l_2
import com.cynovia.crm.common.config.ConfigLoader
import com.cynovia.crm.common.helper.AppBootstrap
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.services.ForceUpdateService
import configvalues.ConfigDefaults
import core.AppContext
import config.CountryUtils
import events.EventBus
import app.payload.StringPair
import remoteconfig.RemoteConfigProvider
import app.resources.XmlIds
import settings.FetchSettings
import setup.RemoteConfigSetup
import hydra2.HydraInitializer
import java.io.IOException
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

@StabilityInferred(parameters = 0)
class ShellApplication : Application() {

    /**
     * Both are set at the start of onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var instance: ShellApplication
        lateinit var appContext: Context

    }


    override fun onCreate() {
        super.onCreate()
        appContext = this
        instance = this
        AppBootstrap.getInstance().initialize()
        l_2.f()
        // AppContext must be initialized before the provider lookup below, which reads from it.
        AppContext.initialize(this)
        val client = (AppContext.getInstance()
            .get(RemoteConfigProvider::class.java)).get("firebase")
        // Fetches time out after 60 s, with at least 3600 s (one hour) between fetches.
        val fetchSettings = FetchSettings().apply {
            this.timeoutSeconds = 60
            this.intervalSeconds = 3600
        }
        //First update the setting
        k.c(client.executor, RemoteConfigSetup(2, client, fetchSettings))

        // Builds defaults from XML shaped as entry > key and value. An entry missing either part
        // is skipped, and a repeated key keeps its last value. A parse error keeps the entries
        // read so far.
        fun parseAppDefaults(context: Context, resId: Int): ConfigDefaults? {
            val map = HashMap<String, String>()
            try {
                val resources = context.resources
                if (resources != null) {
                    val parser = resources.getXml(resId)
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
                                    // Cleared after every entry, so a key from one entry cannot
                                    // pair with a value from the next.
                                    key = null
                                    value = null
                                }
                                // Cleared at every end tag, so text between tags is not read as a
                                // key or value.
                                currentTag = null
                            }
                        }
                        eventType = parser.next()
                    }
                }
            } catch (e: XmlPullParserException) {
            } catch (e: IOException) {
            }

            // If the map cannot become JSON, null is returned and no defaults are stored.
            return try {
                val builder = ConfigDefaults.builder()
                builder.configs = JSONObject(map as Map<*, *>)
                builder.build()
            } catch (e: JSONException) {
                k.i(null)
                null
            }


        }
        val jsonDefaults = parseAppDefaults(client.context, XmlIds.remote_config_defaults)
        jsonDefaults?.let { json ->
            client.defaultsCache.put(json).onSuccess(a_2.a(), SharedCallbacks(18))
        }

        // onStart runs each time the app as a whole comes to the foreground.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val workRequest = OneTimeWorkRequestBuilder<ForceUpdateService>()
                    .addTag("ForceWorkManager")
                    .build()
                // REPLACE under one unique name cancels any pending ForceUpdateService request, so
                // at most one is queued.
                WorkManager.getInstance(S4_2.k()).beginUniqueWork(
                        "ForceWorkManager",
                        ExistingWorkPolicy.REPLACE,
                        workRequest
                    )
                    .enqueue()
                EventBus.getDefault().post(StringPair("app_foreground", "true"))
                // Config loads depend on a selected country, and HOMECONFIG also needs a logged-in
                // user.
                if (AppPreferences.getSelectedCountry() != null) {
                    HydraInitializer.initialize(S4_2.k())
                    if (AppPreferences.getBoolean("userLoggedIn", false)) {
                        ConfigLoader.load(S4_2.k(), "HOMECONFIG")
                    }
                    if (CountryUtils.getCountryInformation() != null) {
                        ConfigLoader.load(S4_2.k(), "ABCONFIG")
                    }
                }
            }

            // Runs each time the whole app moves to the background.
            override fun onStop(owner: LifecycleOwner) {
                AppPreferences.saveString("fb_remoteconfig_value", null)

            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        G_2.b_2 = SharedCallbacks(21)
    }
}
