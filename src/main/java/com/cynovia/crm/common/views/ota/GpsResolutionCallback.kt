/*
 * Reacts to a failed or cancelled location-settings task for OTAStationFragment. A resolvable
 * failure starts the settings resolution on the fragment's activity under fragment.gpsRequestCode.
 * A cancel, a resolution that cannot start or an unavailable settings change each show the
 * S4_2.p("sh_gps_required") message through the hosting BaseActivity.
 */
package com.cynovia.crm.common.views.ota

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.cynovia.crm.common.base.BaseActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnCanceledListener

/**
 * Handles the outcome of the GPS settings check for OTAStationFragment.
 */
class GpsResolutionCallback(val fragment: OTAStationFragment) : OnCanceledListener, OnFailureListener {

    override fun onCanceled() {
        (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
    }

    override fun onFailure(e: Exception) {
        when ((e as ApiException).statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                // If the fragment has no activity, `?: return` leaves the callback with no
                // resolution and no message; any exception from starting the resolution falls back
                // to the message.
                try {
                    (e as ResolvableApiException).startResolutionForResult(
                        fragment.activity ?: return, fragment.gpsRequestCode
                    )
                } catch (sendEx: Exception) {
                    (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
                }
            }
            // Any status code other than these two ends the callback with no action.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
            }
        }
    }
}
