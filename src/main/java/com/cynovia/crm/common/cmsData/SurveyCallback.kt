package com.cynovia.crm.common.cmsData

import api.ApiCallback
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.repositories.DialogDismissListener
import com.cynovia.crm.common.repositories.ForwardingResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback of the single-LiveData repositories. The reply becomes an ApiResponse as in
 * ForwardingResponseCallback (codes 200 through 300 are success), and every outcome is posted to
 * the target's liveData. Kinds: 1 fuel amount info, 2 payment walkthrough, 3 feedback mail,
 * 4 VOC survey answers (to the VOC repository's surveyResult), 5 KrisFlyer update.
 */
class SurveyCallback<T>(private val target: Any, private val kind: Int) : Callback<T> {

    private val forwarding = ForwardingResponseCallback<T>(object : ApiCallback {
        override fun onFailure(apiResponse: ApiResponse) = deliver(apiResponse)

        override fun onServerError(apiResponse: ApiResponse) = deliver(apiResponse)

        override fun onSuccess(apiResponse: ApiResponse) = deliver(apiResponse)
    }, kind)

    private fun deliver(response: ApiResponse) {
        when (kind) {
            4 -> (target as com.cynovia.crm.common.views.voc.VOCRepository).surveyResult?.postValue(response)
            // The KrisFlyer update's observer (ScreenResponseObserver default) reads the reply body.
            5 -> (target as DialogDismissListener).liveData?.postValue(response.responseBody)
            else -> (target as DialogDismissListener).liveData?.postValue(response)
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        forwarding.onResponse(call, response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        forwarding.onFailure(call, t)
    }
}
