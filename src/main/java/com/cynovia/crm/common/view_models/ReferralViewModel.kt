/*
 * Loads the customer's referrals and passes the reply straight to a lambda from the caller instead
 * of to a LiveData. getReferrals subscribes a ResponseObserver whose ApiCallback forwards failure,
 * server error and success the same way.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiCallback
import api.ApiFactory
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.EmptyRepository
import com.cynovia.crm.common.repositories.ResponseObserver
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class ReferralViewModel : BaseViewModel() {
    var referralData: MutableLiveData<Any>? = null
    private val repository6 = EmptyRepository()

    /** Loads the customer's referrals; every outcome reaches callback on the main thread. */
    fun getReferrals(callback: (ApiResponse) -> Unit) {
        ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getReferrals()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(object : ApiCallback {
                // All three branches call the same lambda with an ApiResponse, so the caller has
                // to tell the outcomes apart from the response itself.
                override fun onFailure(apiResponse: ApiResponse) = callback(apiResponse)
                override fun onServerError(apiResponse: ApiResponse) = callback(apiResponse)
                override fun onSuccess(apiResponse: ApiResponse) = callback(apiResponse)
            }, 0))
    }
}
