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
 * Handles the outcome of the GPS settings check for OTAStationActivity, as GpsResolutionCallback
 * does for OTAStationFragment: a resolvable failure asks the user to turn GPS on (the answer comes
 * back under the fragment's gpsRequestCode); cancellation and an unavailable change say GPS is
 * required.
 */
class LocationSettingsListener(val fragment: OTAStationActivity) : OnCanceledListener, OnFailureListener {

    override fun onCanceled() {
        (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
    }

    override fun onFailure(e: Exception) {
        when ((e as ApiException).statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                try {
                    (e as ResolvableApiException).startResolutionForResult(
                        fragment.activity ?: return, fragment.gpsRequestCode
                    )
                } catch (sendEx: Exception) {
                    (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
                }
            }
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                (fragment.activity as BaseActivity).showMessage(S4_2.p("sh_gps_required"), false)
            }
        }
    }
}
