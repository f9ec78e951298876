package com.cynovia.crm.compose.ui.screens.reward

internal suspend fun MyRewardsViewModel.emitRedeemNowSelected(selected: Boolean) {
    // Redeem Now selection is reported through isLoadingFlow, not a separate flow.
    isLoadingFlow.emit(selected)
}
