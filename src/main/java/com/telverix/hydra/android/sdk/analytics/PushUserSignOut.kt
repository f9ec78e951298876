/*
 * Tracks a "user_signout" event, runs the push module's logout hook when one is loaded, then
 * clears all three preference stores. The push token and permission flag are saved first and
 * written back afterwards.
 */
package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType
import com.telverix.hydra.android.sdk.utils.LogType
import com.telverix.hydra.pushbase.PushLogoutHandler
import com.telverix.hydra.pushbase.HandlerRegistry
import app.util.Logger2
import app.util.PreferenceHolder
import core.PushStateBackup
import prefs.SharedPreferencesProvider
import modules.PushModules

suspend fun AnalyticsManager.pushUserSignOut(cuid: String) {
    val userData = buildUserJson(cuid, null, null, null, null, null)

    // Create event
    val event = createEvent(cuid, "USER", "user_signout", userData)
    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_OUT)

    // Failures in the logout hook are logged and do not stop the wipe below.
    if (PushModules.pushBase != null) {
        Logger2.debug("onLogOut is called")
        try {
            // The lookup only affects logging; onLogOut runs whether or not a handler is found.
            if (HandlerRegistry.findHandler() != null) {
                Logger2.debug("PushMessageHandler onLogOut called")
            }
            PushLogoutHandler.onLogOut(context)
        } catch (e: Exception) {
            Logger2.log("Error in onLogOut: " + e.message, LogType.ERROR)
        }
    }

    // Keep the push token and permission while all stored preferences are cleared
    val pushToken = SharedPreferencesProvider.getPreferences().getString("PUSH_TOKEN", "") ?: ""
    val pushPermissionGranted = SharedPreferencesProvider.getPreferences().getBoolean("PUSH_PERMISSION_GRANTED", false)
    // The shared PushStateBackup map is emptied first so no earlier entries ride along.
    val savedState = PushStateBackup.values
    savedState.clear()
    savedState["push_token"] = pushToken
    savedState["push_permission"] = pushPermissionGranted

    // apply writes each cleared store asynchronously.
    PreferenceHolder.appPreferences.edit().clear().apply()
    SharedPreferencesProvider.getPreferences().edit().clear().apply()
    PreferenceHolder.debugPreferences.edit().clear().apply()

    // These two keys are written back into the emptied main store.
    SharedPreferencesProvider.putString("PUSH_TOKEN", savedState["push_token"] as String)
    val restoredPermission = savedState["push_permission"] as Boolean
    SharedPreferencesProvider.getPreferences().edit()
        ?.putBoolean("PUSH_PERMISSION_GRANTED", restoredPermission)
        ?.apply()
}
