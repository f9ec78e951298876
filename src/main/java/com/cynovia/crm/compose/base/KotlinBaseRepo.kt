package com.cynovia.crm.compose.base

import api.ApiFactory
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.network.APIInterface
import config.ApiConfig

abstract class KotlinBaseRepo {

    suspend fun getAllDigitalCards(): NetworkResult<List<ShowAllDigitalCardResponse>> {
        // Any thrown Exception becomes an ErrorResult, so callers only branch on the result type.
        return try {
            val prefs: AppPreferences = AppPreferences.getInstance()
            val mContactNumber: String? = prefs.getString("mobileNumber", "")
            val apii: APIInterface = ApiFactory.createApi(
                ApiConfig.CAP_GATEWAY_BASE_URL,
                true
            );
            val response = apii.getDigitalCardNew(
                channel = "INSTORE",
                identifierType = "mobile",
                identifier = mContactNumber
            )

            if (response.isSuccessful) {
                // body() may be null even on success; it is passed through unchanged.
                SuccessResult(response.body())
            } else {
                ErrorResult("Network response unsuccessful")
            }
        } catch (e: Exception) {
            // An exception without a message gets a fixed fallback text.
            ErrorResult(e.message ?: "Unknown error")
        }
    }
}
