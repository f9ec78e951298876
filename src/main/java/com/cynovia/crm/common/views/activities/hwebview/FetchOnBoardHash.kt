/*
 * Asynchronously requests a boarding hash, delivering the response to an HFiveCallbackHandler
 * bound to this repository.
 */
package com.cynovia.crm.common.views.activities.hwebview

import com.cynovia.crm.common.model.request.OnBoardHashRequest
import api.ApiFactory
import config.ApiConfig
import com.cynovia.crm.common.model.response.OnBoardHashResponse
import retrofit2.Callback

fun HFiveRepository.fetchOnBoardHash(event: String, request: OnBoardHashRequest) {
    // Enqueue returns immediately; results arrive only through the handler.
    ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
        .getBoardingHash(event, request).enqueue(HFiveCallbackHandler(this, 0) as Callback<OnBoardHashResponse>)
}
