package com.cynovia.crm.common.views.voc

import api.ApiFactory
import com.cynovia.crm.common.cmsData.SurveyCallback
import com.cynovia.crm.common.model.request.voc.VocSurveyRequest
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extension function that submits the survey data from a coroutine; the result goes to [SurveyCallback].
 */
internal fun VOCRepository.postSurveyData(request: VocSurveyRequest) {
    // The scope is not tied to a lifecycle, so nothing cancels this launch. The outcome reaches
    // the caller only through SurveyCallback.
    CoroutineScope(Dispatchers.IO).launch {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .postSurveyData(request)
            .enqueue(SurveyCallback(this@postSurveyData, 4))
    }
}
