/*
 * Tracks a "user_signin" event whose user JSON is built from the CUID, optional profile fields and
 * custom data; nulls go straight to buildUserJson.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType

suspend fun AnalyticsManager.pushUserSignin(
    cuid: String,
    firstName: String?,
    lastName: String?,
    email: String?,
    phone: String?,
    customData: MutableMap<String, Any>?
) {
    val userData = buildUserJson(cuid, firstName, lastName, email, phone, customData)

    // Create event
    val event = createEvent(cuid, "USER", "user_signin", userData)
    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_SIGN_IN)
}
