/*
 * Handles the store-list response. Inactive stores are removed from storesWithDistance, and only
 * when the status reports success and stores remain does it set the host's nearbyStores and call
 * showStoresNearby. A null response, a wrong body type or any other case does nothing.
 */
package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.model.ApiResponse

class StoresCallback(private val host: NewOfferDetailActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val apiResponse = value as ApiResponse?
        if (apiResponse?.responseBody is StoreResponse) {
            val response = apiResponse.responseBody as StoreResponse
            if (response.storesWithDistance != null) {
                // The list is changed in place before the emptiness check, so a response with only
                // inactive stores shows nothing.
                response.storesWithDistance?.removeAll(CommonUtils.filterInactiveStores(response.storesWithDistance).toSet())
                if (response.status != null) {
                    if (response.status?.success == true) {
                        if (response.storesWithDistance != null && response.storesWithDistance!!.isNotEmpty()) {
                            val data: ArrayList<StoreWIthDistance>? = (apiResponse.responseBody as StoreResponse).component3()
                            if (data != null) {
                                host.nearbyStores = data
                            }
                            host.showStoresNearby()
                        }
                    }
                }
            }
        }
    }
}
