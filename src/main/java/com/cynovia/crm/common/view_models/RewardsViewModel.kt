/*
 * Activates insurance and loads issued coupons, and each method returns a LiveData for the caller
 * to observe. Both methods follow one pattern. They put a new MutableLiveData in their field,
 * enqueue the request through a ForwardingResponseCallback that wraps a RewardsLiveDataDispatcher
 * bound to this view model, and then return the field.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.model.request.EmptyRequest
import com.cynovia.crm.common.repositories.ForwardingResponseCallback
import com.cynovia.crm.common.repositories.RewardsRepository
import config.ApiConfig

class RewardsViewModel : BaseViewModel() {
    var couponsData: MutableLiveData<Any>? = null
    var insuranceData: MutableLiveData<Any>? = null

    private val repository7 = RewardsRepository()

     fun activateInsurance2(): MutableLiveData<Any>? {
        // A repeat call swaps in a new instance, so a LiveData from the previous call is no longer
        // held by the view model.
        insuranceData = MutableLiveData<Any>()
        repository7?.let {
            val callback = RewardsLiveDataDispatcher(this, 0)
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true).activateInsurance(EmptyRequest()).enqueue(ForwardingResponseCallback(callback, 1))
        }
        return insuranceData
    }

    fun loadIssuedCoupons(partnerId: String?): MutableLiveData<Any>? {
        couponsData = MutableLiveData<Any>()
        repository7?.let {
            val callback = RewardsLiveDataDispatcher(this, 1)
            // partnerId may be null, and it is passed on unchanged to getIssuedCoupons.
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true).getIssuedCoupons(partnerId).enqueue(ForwardingResponseCallback(callback, 2))
        }
        return couponsData
    }

}
