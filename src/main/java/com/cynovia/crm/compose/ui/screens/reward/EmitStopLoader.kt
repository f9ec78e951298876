/*
 * Waits one second before emitting false to loaderVisibleFlow, suspending the caller meanwhile.
 */
package com.cynovia.crm.compose.ui.screens.reward

import kotlinx.coroutines.delay

internal suspend fun MyRewardsViewModel.emitStopLoader() {
    delay(1000L)
    loaderVisibleFlow.emit(false)
}
