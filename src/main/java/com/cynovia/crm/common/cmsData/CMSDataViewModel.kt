/*
 * getCMSData runs on the IO dispatcher inside viewModelScope, so the work is cancelled together
 * with the ViewModel; results reach observers only through postValue.
 */
package com.cynovia.crm.common.cmsData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiCallback
import api.ApiFactory
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.ForwardingResponseCallback
import config.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads CMS content for a CMSEnum key. cmsLiveData receives the parsed body on success (for
 * PAYMENT_METHOD_INFO a PaymentMethodResponse) and the ApiResponse of a failed call otherwise.
 */
class CMSDataViewModel : ViewModel() {
    val cmsLiveData: MutableLiveData<Any?> = MutableLiveData()

    fun getCMSData(cmsEnum: CMSEnum = CMSEnum.PAYMENT_METHOD_INFO) {
        viewModelScope.launch(Dispatchers.IO) {
            val callback = object : ApiCallback {
                // postValue is used rather than setValue because the callback may run off the main
                // thread; if several values are posted before the main thread runs, only the last
                // is delivered.
                override fun onFailure(apiResponse: ApiResponse) = cmsLiveData.postValue(apiResponse)

                override fun onServerError(apiResponse: ApiResponse) = cmsLiveData.postValue(apiResponse)

                override fun onSuccess(apiResponse: ApiResponse) =
                    cmsLiveData.postValue(apiResponse.responseBody)
            }
            when (cmsEnum) {
                CMSEnum.PAYMENT_METHOD_INFO -> {
                    // The path ends with ApiConfig.appKeyPrefix joined directly to
                    // paymentmethodinfo, with no separator between them.
                    val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + "paymentmethodinfo"
                    ApiFactory.createDefaultApi().getPaymentMethodInfo(url)
                        .enqueue(ForwardingResponseCallback(callback, 0))
                }
            }
        }
    }
}
