/*
 * Forwards the redeem-now selection flag straight to isRedeemNowFlow, with no delay.
 */
package com.cynovia.crm.compose.ui.screens.reward

internal suspend fun MyRewardsViewModel.emitRedeemNowSelected(selected: Boolean) {
    isRedeemNowFlow.emit(selected)
}
