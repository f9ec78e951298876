/*
 * Requests a QR code for the given data and wraps the outcome as an ApiResult instead of throwing.
 * Any exception during the call becomes an ErrorResult carrying its message.
 */
package com.cynovia.crm.common.repositories

import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.SuccessResult
import com.cynovia.crm.common.model.request.EmptyRequest
import config.ApiConfig

class RewardsRepository {

    suspend fun getQrCode(qrData: String): ApiResult<*> {
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val response = api.generateQR(qrData, EmptyRequest())
            if (response.isSuccessful) {
                // An HTTP success can still be a failure: a body whose status.success is false
                // becomes an error with the server's message, while a missing body or flag counts
                // as success.
                if (response.body()?.status?.success == false) {
                    throw Exception(response.body()?.status?.message ?: "Network response unsuccessful")
                }
                SuccessResult(response)
            } else {
                throw Exception("Network response unsuccessful")
            }
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

}
