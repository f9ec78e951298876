/*
 * Emits true to loaderVisibleFlow at once, while emitStopLoader waits before hiding.
 */
package com.cynovia.crm.compose.ui.screens.reward

internal suspend fun MyRewardsViewModel.emitStartLoader() {
    loaderVisibleFlow.emit(true)
}
