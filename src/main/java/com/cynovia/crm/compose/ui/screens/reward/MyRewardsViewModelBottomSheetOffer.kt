package com.cynovia.crm.compose.ui.screens.reward

/** Updates the offers bottom sheet visibility flow. */
internal class MyRewardsViewModelBottomSheetOffer(
    private val viewModel: MyRewardsViewModel,
    private val show: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.isOfferSheetFlow.emit(show)
    }
}
