package com.cynovia.crm.common.views.activities.offers

/**
 * Ignores the status and starts location updates; locationHelper must already be set.
 */
class EnableGpsCallback(private val host: NewOfferDetailActivity) : (Any?) -> Unit {
    override fun invoke(status: Any?) {
        host.locationHelper!!.start()
    }
}
