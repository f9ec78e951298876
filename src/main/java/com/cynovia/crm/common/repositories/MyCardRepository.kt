package com.cynovia.crm.common.repositories

import androidx.lifecycle.MutableLiveData
import api.ApiFactory
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.EmptyRequest
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the LiveData the my-card view model shares with its observers.
 */
class MyCardRepository : ApiRepository() {
    val responseLiveData: MutableLiveData<ApiResponse?> = MutableLiveData()

    /**
     * Asks the server for the card's QR code (a GenerateQRResponse); the answer, or the failure,
     * is posted to responseLiveData.
     */
    fun generateQrCode(cardNumber: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                    .generateQR(cardNumber, EmptyRequest())
                responseLiveData.postValue(
                    ApiResponse(response.code(), response.body(), null, response.message(), response)
                )
            } catch (e: Exception) {
                responseLiveData.postValue(ApiResponse(0, null, e))
            }
        }
    }
}
