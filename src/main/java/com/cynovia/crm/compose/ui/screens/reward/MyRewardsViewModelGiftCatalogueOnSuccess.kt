package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

/** Emits the gift catalogue response and stops the loader. */
internal class MyRewardsViewModelGiftCatalogueOnSuccess(
    private val viewModel: MyRewardsViewModel,
    private val apiResponse: ApiResponse,
) {
    suspend operator fun invoke() {
        // The response is emitted before the loader stops, because emit suspends until it
        // completes.
        viewModel.selectedRewardFlow.emit(apiResponse)
        viewModel.stopLoader()
    }
}
