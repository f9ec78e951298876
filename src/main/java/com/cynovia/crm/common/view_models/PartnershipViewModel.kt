/*
 * Checks whether a partner can be redeemed and returns a LiveData for the caller to observe.
 * checkRedeemable puts a new redeemableResult in place on each call, then enqueues the request
 * with a NavigationResponseCallback built from redeemState and a ViewModelErrorRouter bound to
 * this view model.
 */
package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.repositories.NavigationResponseCallback
import config.ApiConfig
import app.navigation.NavigationHelper

class PartnershipViewModel : BaseViewModel() {
    private val redeemState = NavigationHelper()
    var redeemableResult: MutableLiveData<Any>? = null

    fun checkRedeemable(partnerId: String, token: String): MutableLiveData<Any>? {
        // A repeat call replaces the field, so the LiveData returned by an earlier call is no
        // longer held by the view model.
        redeemableResult = MutableLiveData<Any>()
        redeemState?.let {
            val callback = ViewModelErrorRouter(this, 2)
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true).isRedeemable("json", true, partnerId, token)
                    .enqueue(NavigationResponseCallback(it, callback, 6))
        }
        return redeemableResult
    }

}
