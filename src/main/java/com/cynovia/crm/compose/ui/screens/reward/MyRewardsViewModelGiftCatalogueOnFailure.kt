package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

/** Emits the failed gift catalogue response and stops the loader. */
internal class MyRewardsViewModelGiftCatalogueOnFailure(
    private val viewModel: MyRewardsViewModel,
    private val apiResponseFail: ApiResponse,
) {
    suspend operator fun invoke() {
        // The response is emitted before the loader stops, because emit suspends until it
        // completes.
        viewModel.selectedRewardFlow.emit(apiResponseFail)
        viewModel.stopLoader()
    }
}
