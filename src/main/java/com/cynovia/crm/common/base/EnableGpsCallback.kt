/*
 * When location settings come back satisfied, starts the activity's location helper; the !! throws
 * when the activity has none.
 */
package com.cynovia.crm.common.base

import com.google.android.gms.location.LocationSettingsResponse

class EnableGpsCallback(private val activity: BaseActivity) :  Function1<LocationSettingsResponse, Unit> {
    override fun invoke(p1: LocationSettingsResponse) {
        val locationHelper = activity.locationHelper
        locationHelper!!.start()
    }
}
