package com.telverix.hydra.pushbase

import android.content.Context

/** Push clean-up at sign-out: the shown notifications belong to the user signing out. */
object PushLogoutHandler {
    @JvmStatic
    fun onLogOut(context: Context) {
        BadgesAdapter.clearBadgeCount(context)
    }
}
