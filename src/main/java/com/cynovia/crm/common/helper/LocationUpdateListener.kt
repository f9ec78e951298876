package com.cynovia.crm.common.helper

import android.location.Location

/** Receives the location fixes a LocationHelper gets. */
interface LocationUpdateListener {
    fun onLocationChanged(location: Location?)
}
