/*
 * Sends the result of a network call to one of two LiveData slots, chosen by callBackType: 0 goes
 * to primaryData, any other value to secondaryData. On success the slot gets the response body
 * cast to its hash response type. On server error or failure it gets the whole ApiResponse, so
 * observers of a slot can receive either type.
 */
package com.cynovia.crm.common.views.activities.hwebview

import com.cynovia.crm.common.network.ApiResponseCallback
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.OnBoardHashResponse
import com.cynovia.crm.common.model.response.TiringHashResponse

class HFiveCallbackHandler(
    private val hFiveMediatorLiveData: LiveDataPair,
    private val callBackType: Int
) : ApiResponseCallback() {
    override fun handleServerError(apiResponse: ApiResponse) {
        when (callBackType) {
            0 -> hFiveMediatorLiveData.primaryData.postValue(apiResponse)
            else -> hFiveMediatorLiveData.secondaryData.postValue(apiResponse)
        }
    }

    override fun handleSuccess(apiResponse: ApiResponse) {
        when (callBackType) {
            // A body of another type makes this cast throw ClassCastException instead of posting.
            0 -> hFiveMediatorLiveData.primaryData.postValue(apiResponse.responseBody as OnBoardHashResponse)
            else -> hFiveMediatorLiveData.secondaryData.postValue(apiResponse.responseBody as TiringHashResponse)
        }
    }

    override fun handleFailure(apiResponse: ApiResponse) {
        when (callBackType) {
            0 -> hFiveMediatorLiveData.primaryData.postValue(apiResponse)
            else -> hFiveMediatorLiveData.secondaryData.postValue(apiResponse)
        }
    }
}
