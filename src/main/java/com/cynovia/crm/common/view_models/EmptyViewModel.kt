package com.cynovia.crm.common.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.crmModel.requestModel.PhysicalCardLinkRequest
import com.cynovia.crm.common.model.ApiResponse
import com.google.android.gms.internal.measurement.V2_2
import config.ApiConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * View model of the screens that need only the shared calls of BaseViewModel (FAQ, filters, map
 * filters, T&C, physical card linking).
 */
class EmptyViewModel : BaseViewModel() {

    /**
     * The CMS web content under key (for example "storefilter"), as getWebContentDetail2 loads it
     * into contentLiveData; every value posted there is an ApiResponse.
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebViewFilterDataAll(key: String?): LiveData<ApiResponse?> =
        getWebContentDetail2(key) as LiveData<ApiResponse?>

    /**
     * Links a physical card to the customer. The result goes through route 0 of
     * ViewModelResponseRouter, so redeemOtpLiveData is replaced first and returned.
     */
    @Suppress("UNCHECKED_CAST")
    fun linkCard(request: PhysicalCardLinkRequest?): LiveData<ApiResponse> {
        val liveData = MutableLiveData<Any>()
        redeemOtpLiveData = liveData
        V2_2.t(
            ViewModelResponseRouter(this, 0), 27,
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .linkingPhysicalCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        )
        return liveData as LiveData<ApiResponse>
    }
}
