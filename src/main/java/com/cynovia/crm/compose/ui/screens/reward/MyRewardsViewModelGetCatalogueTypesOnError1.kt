/*
 * Handles a catalogue-types error by emitting the given ApiResponse to errorFlow and then calling
 * stopLoader; because emit suspends, the loader stops only after the emit returns.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

class MyRewardsViewModelGetCatalogueTypesOnError1 {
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
        viewModel.errorFlow.emit(apiResponseError)
        viewModel.stopLoader()
    }
}
