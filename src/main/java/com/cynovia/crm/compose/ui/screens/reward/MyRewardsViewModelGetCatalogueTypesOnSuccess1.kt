/*
 * Handles a successful catalogue-types load by emitting the given ApiResponse to errorFlow, as the
 * error handlers do, and then calling stopLoader once that emit returns.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

class MyRewardsViewModelGetCatalogueTypesOnSuccess1 {
    private var viewModel: MyRewardsViewModel
    private var apiResponse: ApiResponse

    constructor(
        viewModel: MyRewardsViewModel,
        apiResponse: ApiResponse
    ) : super() {
        this.viewModel = viewModel
        this.apiResponse = apiResponse
    }

    suspend operator fun invoke(){
        viewModel.errorFlow.emit(apiResponse)
        viewModel.stopLoader()
    }
}
