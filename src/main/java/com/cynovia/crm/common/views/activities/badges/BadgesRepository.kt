/*
 * Fetches badge data from the backend and wraps each result in an ApiResult. Each method builds a
 * new API client, makes one suspend call and returns SuccessResult holding the raw Response when
 * the HTTP status is successful. Otherwise it returns ErrorResult with a message. No state is kept
 * between calls. getEarnedBadges is a fixed-argument shortcut to getExpiredBadges.
 */
package com.cynovia.crm.common.views.activities.badges

import api.ApiFactory
import api.ErrorResult
import api.ApiResult
import api.SuccessResult
import com.cynovia.crm.common.model.badges.BadgeDetailsResponse
import com.cynovia.crm.common.model.badges.BadgeTargetResponse
import com.cynovia.crm.common.model.badges.BadgesCMSResponse
import com.cynovia.crm.common.model.badges.BadgesResponse
import config.ApiConfig
import retrofit2.Response

class BadgesRepository {

    suspend fun getBadges(
        customerId: String,
        offset: Int,
        limit: Int
    ): ApiResult<Response<BadgesResponse>> {
        // The try covers both building the client and the call. A non-successful status is
        // rethrown so that the catch below turns it into ErrorResult("Network response
        // unsuccessful"), and the response body is never returned.
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val result = api.getBadges(customerId, offset, limit)
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            // An exception with no message still yields a readable error text.
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    suspend fun getActiveBadges(
        customerId: String,
        status: String,
        condition: String,
        offset: Int,
        limit: Int
    ): ApiResult<Response<BadgesResponse>> {
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val result = api.getActiveBadges(customerId, status, condition, offset, limit)
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    suspend fun getEarnedBadges(
        customerId: String,
        offset: Int
    ): ApiResult<Response<BadgesResponse>> {
        // Uses fixed statuses EARNED and EXPIRED with excludeExpired set to true and a page size
        // of 10, so only offset varies between pages, for example 0, 10, 20.
        return getExpiredBadges(customerId, "EARNED", "EXPIRED", true, offset, 10)
    }

    /**
     * The two status strings and the flag are passed straight to the API, which decides how they
     * filter.
     */
    suspend fun getExpiredBadges(
        customerId: String,
        earnedStatus: String,
        expiredStatus: String,
        excludeExpired: Boolean,
        offset: Int,
        limit: Int
    ): ApiResult<Response<BadgesResponse>> {
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val result = api.getExpiredBadges(
                customerId, earnedStatus, expiredStatus, excludeExpired, offset, limit
            )
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    suspend fun getBadgeDetails(badgeId: String, customerId: String?): ApiResult<Response<BadgeDetailsResponse>> {
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            // Without a customer id the unearned details are requested
            val result = customerId?.let { api.getEarnedBadgeDetails(it, badgeId) }
                ?: api.getUnearnedBadgeDetails(badgeId)
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    suspend fun getBadgeTarget(customerId: String): ApiResult<Response<BadgeTargetResponse>> {
        return try {
            val api = ApiFactory.createApi(ApiConfig.apiBaseUrl, true)
            val result = api.getBadgeTarget(customerId)
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }

    suspend fun getCmsBadges(): ApiResult<Response<BadgesCMSResponse>> {
        return try {
            // The CMS call uses its own base URL, cmsBaseUrl followed by appKeyPrefix, and passes
            // false where the other calls pass true.
            val api = ApiFactory.createApi(
                ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix, false
            )
            val result = api.getCmsBadges()
            if (result.isSuccessful) SuccessResult(result)
            else throw Exception("Network response unsuccessful")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "An exception occurred")
        }
    }
}
