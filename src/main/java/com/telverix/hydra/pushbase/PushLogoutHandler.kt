package com.telverix.hydra.pushbase

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Push clean-up at sign-out: the shown notifications belong to the user signing out. */
object PushLogoutHandler {
    @JvmStatic
    fun onLogOut(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
