/*
 * Fetches the membership type list from a content service. It returns the raw Retrofit response
 * inside a SuccessResult, or an ErrorResult carrying a message.
 */
package com.cynovia.crm.common.views.activities.membership_type

import api.ApiFactory
import api.ApiResult
import api.ErrorResult
import api.SuccessResult
import config.ApiConfig

class MembershipRepo {

    suspend fun getMembershipTypeList(): ApiResult<*> {
        return try {
            val apiService =
                ApiFactory.createApi("https://api.content-host.example/contentsystem/${ApiConfig.appKeyPrefix}", false)

            val response = apiService.fetchMembershipTypeList()

            if (response.isSuccessful) {
                SuccessResult(response)
            } else {
                // Thrown so that the catch below turns an unsuccessful HTTP status into an
                // ErrorResult.
                throw Exception("Network response unsuccessful")
            }
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }


}
