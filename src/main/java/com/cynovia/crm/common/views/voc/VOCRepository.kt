package com.cynovia.crm.common.views.voc

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.ApiRepository
import config.ApiConfig
import kotlin.coroutines.cancellation.CancellationException

class VOCRepository : ApiRepository() {
    var surveyResult: MutableLiveData<ApiResponse>? = null

    // For Kotlin Coroutine State Flow
    suspend fun getSurveyNew(): ApiResult<*> {
        // An HTTP error or a thrown exception other than cancellation comes back as ErrorResult rather than propagating. A
        // success may still carry a null body.
        return try {
            val response = ApiFactory.createApi(
                ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix, false
            ).vocSurveyDetailsNew()
            if (response.isSuccessful) {
                SuccessResult(response.body())
            } else {
                ErrorResult("Network response unsuccessful")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorResult(e.message ?: "Unknown error")
        }
    }
}
