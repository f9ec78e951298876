/*
 * Handles a gift catalogue error by emitting the given ApiResponse to selectedRewardFlow and then
 * calling stopLoader, which runs only after the suspending emit returns.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

class MyRewardsViewModelGetGiftCatalogueOnError1 {
    private var viewModel: MyRewardsViewModel
    private var apiResponseError: ApiResponse

    constructor(
        viewModel: MyRewardsViewModel,
        apiResponseError: ApiResponse
    ) : super() {
        this.viewModel = viewModel
        this.apiResponseError = apiResponseError
    }

    suspend operator fun invoke(){
        viewModel.selectedRewardFlow.emit(apiResponseError)
        viewModel.stopLoader()
    }
}
