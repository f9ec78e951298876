package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.balanceenquiry.OtpRequest
import config.ApiConfig
import kotlin.coroutines.cancellation.CancellationException

class LoginRepository : ApiRepository() {

    var otpErrorLiveData: MutableLiveData<ApiResponse>? = null
    var otpLiveData: MutableLiveData<ApiResponse>? = null

    /**
     * Any exception other than cancellation, including a non-2xx status, comes back as ErrorResult with its message, so
     * callers get an ApiResult instead of a thrown exception.
     */
    suspend fun generateMarvelOtp(): ApiResult<*> {
        try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val response = api.generateMarvelOtp(OtpRequest())
            if (response.isSuccessful) {
                return SuccessResult(response)
            } else {
                throw Exception("Network Response Unsuccessful")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return ErrorResult(e.message ?: "An exception occurred")
        }
    }

}
