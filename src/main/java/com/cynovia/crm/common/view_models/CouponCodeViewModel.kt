/*
 * Fetches coupon details by code and exposes the result through a LiveData created for each
 * request.
 */
package com.cynovia.crm.common.view_models

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.repositories.ResponseObserver
import config.ApiConfig

class CouponCodeViewModel : BaseViewModel() {
    var couponResult: MutableLiveData<Any>? = null

    fun fetchCouponDetails(code: String): MutableLiveData<Any>? {
        // Each call replaces couponResult with a fresh LiveData, so callers observe the returned
        // instance rather than one kept from an earlier call.
        couponResult = MutableLiveData()

        val resultHandler = ViewModelErrorRouter(this, 1)
        val api: String = ApiConfig.apiBaseUrl

        ApiFactory.createApi(api, true).getCouponCodeDetails(code, "json")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResponseObserver(resultHandler, 3))

        return couponResult
    }
}
