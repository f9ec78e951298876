/*
 * Tracks a "user_update" event from the profile fields, adding a subscriptions array when a
 * non-empty list is given.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType
import com.google.gson.Gson
import org.json.JSONArray

suspend fun AnalyticsManager.pushUserUpdate(cuid: String, firstName: String?, lastName: String?, email: String?, phone: String?, customData: MutableMap<String, Any>?, subscriptions: MutableList<Any>?) {
    val userData = buildUserJson(cuid, firstName, lastName, email, phone, customData)
    try {
        if (subscriptions != null && subscriptions.isNotEmpty()) {
            // Gson serialises the list, and its text is reparsed into a JSONArray so it can be put
            // into userData.
            val subscriptionsArray = Gson().toJsonTree(subscriptions, subscriptions.javaClass).asJsonArray
            userData.put("subscriptions", JSONArray(subscriptionsArray.toString()))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Create event
    val event = createEvent(cuid, "USER", "user_update", userData)
    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_UPDATE)
}
