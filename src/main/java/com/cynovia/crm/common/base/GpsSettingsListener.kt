package com.cynovia.crm.common.base

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure and cancel listener of the GPS settings check started by BaseActivity.enableGPSS().
 * A resolvable failure (status 6) opens the system dialog with request code 214, whose result
 * BaseActivity.onActivityResult handles; "settings cannot be changed" (8502), a failed
 * resolution and a cancel show the "GPS required" message.
 */
class GpsSettingsListener(private val activity: BaseActivity) : OnFailureListener,
    OnCanceledListener {

    override fun onFailure(exception: Exception) {
        val statusCode = (exception as? ApiException)?.statusCode ?: return
        if (statusCode == 6 && exception is ResolvableApiException) {
            try {
                exception.startResolutionForResult(activity, activity.locationSettingsRequestCode)
            } catch (resolutionError: Exception) {
                activity.showMessage(S4_2.p("sh_gps_required", null, 6), false)
            }
        } else if (statusCode == 8502) {
            activity.showMessage(S4_2.p("sh_gps_required", null, 6), false)
        }
    }

    override fun onCanceled() {
        activity.showMessage(S4_2.p("sh_gps_required", null, 6), false)
    }
}
