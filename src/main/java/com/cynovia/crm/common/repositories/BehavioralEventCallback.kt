package com.cynovia.crm.common.repositories

import com.cynovia.crm.common.crmModel.responseModel.BaseResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback of the fire-and-forget behavioural tracking events: nothing waits for the reply, so a
 * failed send is only reported to Crashlytics.
 */
class BehavioralEventCallback : Callback<BaseResponse> {
    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        if (!response.isSuccessful) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Behavioral event " + call.request().url + " failed with HTTP " + response.code())
            )
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}
