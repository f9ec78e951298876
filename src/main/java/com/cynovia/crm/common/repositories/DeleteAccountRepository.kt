package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiFactory
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.EmptyRequest
import config.ApiConfig

/**
 * Account deletion: requestOtp sends the OTP (its ApiResponse goes to deleteStatusLiveData) and
 * validateOtp submits it to delete the account (its ApiResponse goes to deleteAccountLiveData).
 * Both LiveData are set by the view model; every outcome is posted, observers read the body.
 */
class DeleteAccountRepository {
    var deleteAccountLiveData: MutableLiveData<Any>? = null
    var deleteStatusLiveData: MutableLiveData<Any>? = null

    fun requestOtp() {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .deleteAccountGenerateOTP(EmptyRequest())
            .enqueue(ForwardingResponseCallback(PostingCallback { deleteStatusLiveData }, 0))
    }

    fun validateOtp(otp: String) {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            .deleteAccount(EmptyRequest(), otp)
            .enqueue(ForwardingResponseCallback(PostingCallback { deleteAccountLiveData }, 1))
    }

    private class PostingCallback(private val target: () -> MutableLiveData<Any>?) : ApiCallback {
        override fun onFailure(apiResponse: ApiResponse) {
            target()?.postValue(apiResponse)
        }

        override fun onServerError(apiResponse: ApiResponse) {
            target()?.postValue(apiResponse)
        }

        override fun onSuccess(apiResponse: ApiResponse) {
            target()?.postValue(apiResponse)
        }
    }
}
