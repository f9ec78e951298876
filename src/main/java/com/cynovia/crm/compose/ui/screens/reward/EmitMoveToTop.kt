/*
 * Waits half a second, then pushes the given flag to isBottomSheetVisible.
 */
package com.cynovia.crm.compose.ui.screens.reward

import kotlinx.coroutines.delay

internal suspend fun MyRewardsViewModel.emitMoveToTop(move: Boolean) {
    delay(500L)
    isBottomSheetVisible.emit(move)
}
