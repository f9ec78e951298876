package com.telverix.hydra.android.sdk.analytics

import com.telverix.hydra.android.sdk.event.EventType
import com.telverix.hydra.android.sdk.utils.LogType
import com.telverix.hydra.pushbase.PushLogoutHandler
import com.telverix.hydra.pushbase.PushMessageHandlerProvider
import core.Logger
import core.PushStateBackup
import core.SdkPreferences
import prefs.SharedPreferencesProvider
import push.PushModule

suspend fun AnalyticsManager.pushUserSignOut(cuid: String) {
    val userData = buildUserJson(cuid, null, null, null, null, null)

    // Create event
    val event = createEvent(cuid, "USER", "user_signout", userData)
    // Handle Event
    eventTracker.trackEvent(context, event, EventType.EVENT_USER_OUT)

    // Logout hooks run only when a push provider is set; any exception is logged so preference
    // clearing below still runs.
    if (PushModule.provider != null) {
        Logger.debug("onLogOut is called")
        try {
            // This check only logs; PushLogoutHandler.onLogOut is called whether or not a handler
            // exists.
            if (PushMessageHandlerProvider.getHandler() != null) {
                Logger.debug("PushMessageHandler onLogOut called")
            }
            PushLogoutHandler.onLogOut(context)
        } catch (e: Exception) {
            Logger.log("Error in onLogOut: " + e.message, LogType.ERROR)
        }
    }

    // Keep the push token and permission while all stored preferences are cleared
    val pushToken = SharedPreferencesProvider.getPreferences().getString("PUSH_TOKEN", "") ?: ""
    val pushPermissionGranted = SharedPreferencesProvider.getPreferences().getBoolean("PUSH_PERMISSION_GRANTED", false)
    val savedState = PushStateBackup.values
    // Earlier backup entries are dropped so only the two values read here get restored.
    savedState.clear()
    savedState["push_token"] = pushToken
    savedState["push_permission"] = pushPermissionGranted

    // Every store is wiped, including CUID; only the push token and permission saved above are
    // written back.
    SdkPreferences.oldSharedPrefs.edit().clear().apply()
    SharedPreferencesProvider.getPreferences().edit().clear().apply()
    SdkPreferences.migrationCheckPrefs.edit().clear().apply()

    SharedPreferencesProvider.putString("PUSH_TOKEN", savedState["push_token"] as String)
    val restoredPermission = savedState["push_permission"] as Boolean
    SharedPreferencesProvider.getPreferences().edit()
        ?.putBoolean("PUSH_PERMISSION_GRANTED", restoredPermission)
        ?.apply()
}
