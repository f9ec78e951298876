/*
 * Emits the error response on selectedOfferFlow, then stops the loader once that emit returns.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.model.ApiResponse

class GetBLPointsOnErrorAction(
    private val model: MyRewardsViewModel,
    private val apiResponse: ApiResponse
) {
    suspend operator fun invoke() {
        model.selectedOfferFlow.emit(apiResponse)
        model.stopLoader()
    }
}
