package com.cynovia.crm.common.views.activities.hwebview

import com.cynovia.crm.common.model.request.TiringHashRequest
import api.ApiFactory
import config.ApiConfig

fun HFiveRepository.fetchTiringHashData(request: TiringHashRequest) {
    // As fetchOnBoardHash, but the handler receives 1 instead of 0.
    ApiFactory.createApi(ApiConfig.CAP_GATEWAY_BASE_URL, true)
        .getTiringHash(request).enqueue(HFiveCallbackHandler(this, 1))
}
