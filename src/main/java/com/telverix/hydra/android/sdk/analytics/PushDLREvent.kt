/*
 * Converts the attribute map to JSON, adds the stored CUID, and passes a "DLR" event with the
 * given name to eventTracker.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType
import prefs.SharedPreferencesProvider

suspend fun AnalyticsManager.pushDLREvent(attributes: MutableMap<String, Any>, eventName: String) {
    // A missing or null CUID becomes an empty string, which is still sent.
    val cuid: String = SharedPreferencesProvider.getPreferences().getString("CUID", "").orEmpty()

    val pushAnalytics = AnalyticsManager.mapToJson(attributes)

    pushAnalytics.put("cuid", cuid)

    // Create event
    val event = createEvent(cuid, "DLR", eventName, pushAnalytics)

    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_DLR)
}
