/*
 * Handles a catalogue-types failure by emitting the given ApiResponse to errorFlow, then calling
 * stopLoader once that suspending emit has returned, so collectors get the response first.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

class MyRewardsViewModelGetCatalogueTypesOnFailure1 {
    private var viewModel: MyRewardsViewModel
    private var apiResponseFail: ApiResponse

    constructor(
        viewModel: MyRewardsViewModel,
        apiResponseFail: ApiResponse
    ) : super() {
        this.viewModel = viewModel
        this.apiResponseFail = apiResponseFail
    }

    suspend operator fun invoke(){
        viewModel.errorFlow.emit(apiResponseFail)
        viewModel.stopLoader()
    }
}
