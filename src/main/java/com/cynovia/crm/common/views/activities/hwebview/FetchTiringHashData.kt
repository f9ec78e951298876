package com.cynovia.crm.common.views.activities.hwebview

import com.cynovia.crm.common.model.request.TiringHashRequest
import com.cynovia.crm.common.model.response.TiringHashResponse
import api.ApiFactory
import config.ApiConfig
import retrofit2.Callback

fun HFiveRepository.fetchTiringHashData(request: TiringHashRequest) {
    // As fetchOnBoardHash, but the handler receives 1 instead of 0. The handler is a raw
    // Callback that serves both hash calls.
    ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
        .getTiringHash(request).enqueue(HFiveCallbackHandler(this, 1) as Callback<TiringHashResponse>)
}
