/*
 * Sends a "user_update" event built from the CUID alone, marked auto_generated and carrying
 * push_opted only when it is known.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType

suspend fun AnalyticsManager.pushUserAutoUpdate(cuid: String, pushOpted: Boolean?) {
    val userData = buildUserJson(cuid, null, null, null, null, null)

    // A null pushOpted leaves the key out rather than writing null.
    pushOpted?.let { userData.put("push_opted", it) }
    userData.put("auto_generated", true)

    // Create event
    val event = createEvent(cuid, "USER", "user_update", userData)

    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_UPDATE)
}
