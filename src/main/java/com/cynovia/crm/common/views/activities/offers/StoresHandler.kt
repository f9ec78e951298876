/*
 * Handles the stores response for the offer detail screen. Anything other than a StoreResponse
 * with a store list is dropped silently. Otherwise, after filtering, a successful status with
 * stores left hands the list to the activity and shows the available stores.
 */
package com.cynovia.crm.common.views.activities.offers

import com.cynovia.crm.common.crmModel.responseModel.StoreResponse
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse

internal class StoresHandler(
    private val activity: OfferDetailActivity
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        val storeResponse = (result as ApiResponse?)?.responseBody as? StoreResponse ?: return
        if (storeResponse.storesWithDistance == null) return

        // Removes in place the stores that filterInactiveStores returns, before the emptiness
        // check below.
        storeResponse.storesWithDistance?.removeAll(
            CommonUtils.filterInactiveStores(
                storeResponse.storesWithDistance
            ).toSet()
        )

        if (storeResponse.status != null && storeResponse.status?.success == true &&
            !storeResponse.storesWithDistance.isNullOrEmpty()
        ) {
            val (_, _, stores) = storeResponse
            if (stores != null) {
                activity.allStores = stores
            }
            activity.showAvailableStores()
        }
    }
}
