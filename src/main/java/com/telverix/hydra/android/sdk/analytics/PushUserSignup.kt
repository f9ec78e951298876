/*
 * Tracks a "user_signup" event from the same user JSON as sign-in, differing only in event name
 * and EventType.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType

suspend fun AnalyticsManager.pushUserSignup(
    cuid: String,
    firstName: String?,
    lastName: String?,
    email: String?,
    phone: String?,
    customData: MutableMap<String, Any>?
) {
    val userData =buildUserJson(cuid, firstName, lastName, email, phone, customData)
    val event = createEvent(cuid, "USER", "user_signup", userData)
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_SIGN_UP)
}
