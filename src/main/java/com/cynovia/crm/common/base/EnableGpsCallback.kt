package com.cynovia.crm.common.base

import app.location.LocationTaskResult

/**
 * The activity's locationHelper must be set before this runs, or this throws.
 */
class EnableGpsCallback(private val activity: BaseActivity) :  Function1<LocationTaskResult, Unit> {
    override fun invoke(p1: LocationTaskResult) {
        val locationHelper = activity.locationHelper
        locationHelper!!.start()
    }
}
