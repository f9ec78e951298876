/*
 * Passes a possibly null ApiResponse to populateResponse with no card number, so ListResponse
 * bodies are ignored there.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.model.ApiResponse

internal class PromotionsCallback(private val activity: ProfileListActivity) :
    Function1<Any?, Unit> {
    override fun invoke(response: Any?) {
        val apiResponse = response as ApiResponse?
        activity.populateResponse(apiResponse)
    }
}
