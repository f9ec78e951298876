package com.cynovia.crm.compose.ui.screens.reward

/** Updates the catalogue bottom sheet visibility flow. */
internal class MyRewardsViewModelBottomSheetCatalogue(
    private val viewModel: MyRewardsViewModel,
    private val show: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.isCatalogueSheetFlow.emit(show)
    }
}
