package com.cynovia.crm.common.firebase

import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's analytics events to Firebase Analytics. Each entry of the parameter map goes into
 * the event's bundle as text under its key; a screen name, when given, goes under
 * FirebaseAnalytics.Param.SCREEN_NAME. The analytics client is taken from the default FirebaseApp,
 * which the application starts; an event logged before that is dropped.
 */
class FirebaseTracker private constructor() {

    private var analytics: FirebaseAnalytics? = null

    private fun analytics(): FirebaseAnalytics? {
        analytics?.let { return it }
        return try {
            FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
                .also { analytics = it }
        } catch (e: IllegalStateException) {
            null
        }
    }

    @JvmOverloads
    fun logEvent(event: FirebaseEvent, keysNValues: Map<*, *>? = null, screenName: String? = null) {
        val bundle = Bundle()
        keysNValues?.forEach { (key, value) ->
            if (key != null) {
                bundle.putString(key.toString(), value?.toString())
            }
        }
        if (screenName != null) {
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        analytics()?.logEvent(event.eventName, bundle)
    }

    // The other names callers log events under.
    @JvmOverloads
    fun trackEvent(event: FirebaseEvent, keysNValues: Map<*, *>? = null, screenName: String? = null) =
        logEvent(event, keysNValues, screenName)

    @JvmOverloads
    fun track(event: FirebaseEvent, keysNValues: Map<*, *>? = null, screenName: String? = null) =
        logEvent(event, keysNValues, screenName)

    fun logClickEvent(event: FirebaseEvent) = logEvent(event)

    fun logPageEvent(event: FirebaseEvent, keysNValues: Map<*, *>?) = logEvent(event, keysNValues)

    fun firebaseEvent(event: FirebaseEvent) = logEvent(event)

    companion object {
        private val tracker = FirebaseTracker()

        @JvmStatic
        fun getInstance(): FirebaseTracker = tracker

        @get:JvmName("instanceValue")
        val instance: FirebaseTracker get() = tracker

        /**
         * Default-argument form called from Java: bit 2 of mask drops the map, bit 4 the screen
         * name (so 6 logs the bare event).
         */
        @JvmStatic
        fun logEvent(
            tracker: FirebaseTracker, event: FirebaseEvent, keysNValues: Map<*, *>?,
            screenName: String?, mask: Int,
        ) {
            tracker.logEvent(
                event,
                if (mask and 2 != 0) null else keysNValues,
                if (mask and 4 != 0) null else screenName,
            )
        }

        @JvmStatic
        fun logEventDefault(
            tracker: FirebaseTracker, event: FirebaseEvent, keysNValues: Map<*, *>?,
            screenName: String?, mask: Int,
        ) = logEvent(tracker, event, keysNValues, screenName, mask)

        @JvmStatic
        fun trackEvent(
            tracker: FirebaseTracker, event: FirebaseEvent, keysNValues: Map<*, *>?,
            screenName: String?, mask: Int,
        ) = logEvent(tracker, event, keysNValues, screenName, mask)

        @JvmStatic
        fun trackEventDefault(
            tracker: FirebaseTracker, event: FirebaseEvent, keysNValues: Map<*, *>?,
            screenName: String?, mask: Int,
        ) = logEvent(tracker, event, keysNValues, screenName, mask)

        @JvmStatic
        fun trackWithDefaults(
            tracker: FirebaseTracker, event: FirebaseEvent, keysNValues: Map<*, *>?,
            screenName: String?, mask: Int,
        ) = logEvent(tracker, event, keysNValues, screenName, mask)
    }
}
