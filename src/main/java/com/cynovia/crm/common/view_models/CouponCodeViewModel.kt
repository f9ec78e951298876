package com.cynovia.crm.common.view_models

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.telverix.hydra.pushbase.a_2
import com.cynovia.crm.common.repositories.ResultConsumer
import config.ApiConfig

class CouponCodeViewModel : BaseViewModel() {
    val gatewayClient = a_2()
    var couponResult: MutableLiveData<Any>? = null

    fun fetchCouponDetails(code: String): MutableLiveData<Any>? {
        // Each call replaces couponResult, so observers of an earlier call's LiveData get no later
        // results.
        couponResult = MutableLiveData()

        val resultHandler = ViewModelErrorRouter(this, 1)
        val api: String = ApiConfig.CAP_GATEWAY_BASE_URL

        // Unlike the content-system requests, this one uses the gateway base URL with true as the
        // second argument.
        ApiFactory.createApi(api, true).getCouponCodeDetails(code, "json")
            .subscribeOn(l4.e.c)
            .observeOn(a4.c_2.a())
            .subscribe(ResultConsumer(resultHandler, 3))

        return couponResult
    }
}
