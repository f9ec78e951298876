/*
 * Fetches the customer's digital cards for the mobile number saved in preferences and wraps the
 * outcome in a NetworkResult. Each call reads the saved number again and builds a fresh API
 * client.
 */
package com.cynovia.crm.compose.base

import api.ApiFactory
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.network.APIInterface
import config.ApiConfig
import kotlin.coroutines.cancellation.CancellationException

abstract class KotlinBaseRepo {

    suspend fun getAllDigitalCards(): NetworkResult<CustomerDetailsResponse?> {
        // Any thrown Exception except cancellation becomes an ErrorResult, so callers only branch on the result type.
        return try {
            val mContactNumber: String? = AppPreferences.getString("mobileNumber", "")
            val apii: APIInterface = ApiFactory.createApi(
                ApiConfig.apiBaseUrl,
                true
            );
            val response = apii.getDigitalCardNew(
                source = "INSTORE",
                identifierName = "mobile",
                identifierValue = mContactNumber
            )

            if (response.isSuccessful) {
                // A successful status can still carry a null body, which is passed on as
                // SuccessResult(null).
                SuccessResult(response.body())
            } else {
                ErrorResult("Network response unsuccessful")
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the broad
            // catch below would swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            ErrorResult(e.message ?: "Unknown error")
        }
    }
}
