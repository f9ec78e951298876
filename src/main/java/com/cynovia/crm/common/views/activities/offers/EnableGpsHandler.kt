package com.cynovia.crm.common.views.activities.offers

internal class EnableGpsHandler(
    private val activity: OfferDetailActivity
) : Function1<Any, Unit> {

    override fun invoke(result: Any) {
        // Throws NullPointerException if locationHelper is still null. The result argument is
        // ignored.
        activity.locationHelper!!.fetchLocation()
    }
}
