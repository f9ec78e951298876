package com.cynovia.crm.common.repositories

import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.request.behavioralevents.SchemeLinkedTracking
import config.ApiConfig

/**
 * Base repository of the view models: the calls several screens share.
 */
open class ApiRepository {

    /**
     * All digital cards of the stored mobile number (in-store lookup). A non-2xx reply or any
     * exception comes back as ErrorResult; a success carries the CustomerDetailsResponse body.
     */
    suspend fun getAllDigitalCards(): ApiResult<*> {
        return try {
            val mobileNumber: String = AppPreferences.getString("mobileNumber", "") ?: ""
            val response = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .getDigitalCardNew("INSTORE", "mobile", mobileNumber)
            if (response.isSuccessful) {
                SuccessResult(response.body())
            } else {
                ErrorResult("Network response unsuccessful")
            }
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    companion object {
        /** Sends the scheme-linked behavioural event; the reply is only checked for failure. */
        @JvmStatic
        fun trackSchemeLinked(tracking: SchemeLinkedTracking) {
            ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
                .sendBehavioralEvent(tracking)
                .enqueue(BehavioralEventCallback())
        }
    }
}
