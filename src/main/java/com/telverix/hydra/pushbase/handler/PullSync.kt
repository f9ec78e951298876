package com.telverix.hydra.pushbase.handler

import com.telverix.hydra.android.sdk.managers.AuthManager

/**
 * The pull sync run when the app opens, one at a time through the shared helper (a newer sync
 * cancels an older one): it makes sure the SDK client holds its credentials and access token.
 */
suspend fun syncPullData(authService: AuthManager) {
    PullNotificationHandler.socketAdapter.cancelPreviousThenRun {
        authService.authorizeClient({}, {})
    }
}
