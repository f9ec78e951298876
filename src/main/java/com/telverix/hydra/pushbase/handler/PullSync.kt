package com.telverix.hydra.pushbase.handler

import android.content.Context
import com.telverix.hydra.android.sdk.managers.AuthManager
import com.telverix.hydra.pushbase.HandlerRegistry

/**
 * The pull sync run when the app opens, one at a time through the shared helper (a newer sync
 * cancels an older one): once the SDK client holds its credentials and access token, the
 * notifications the host kept for the member are fetched and each goes the way a received push
 * goes (the account's push handler).
 */
suspend fun syncPullData(authService: AuthManager, context: Context) {
    PullNotificationHandler.socketAdapter.cancelPreviousThenRun {
        authService.authorizeClient({
            for (message in authService.client.fetchPullNotifications()) {
                HandlerRegistry.findHandler()?.onMessageReceived(context, message)
            }
        }, {})
    }
}
