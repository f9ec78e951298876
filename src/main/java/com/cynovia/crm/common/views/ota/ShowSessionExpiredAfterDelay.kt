/*
 * Suspends for 200 ms, then shows a short session-expired toast; requireContext throws if the
 * fragment was detached during the delay.
 */
package com.cynovia.crm.common.views.ota

import android.widget.Toast
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import kotlinx.coroutines.delay

internal suspend fun ConfirmFuelSelectionFragment.showSessionExpiredAfterDelay() {
    delay(200)
    Toast.makeText(requireContext(), S4_2.p("sh_payment_session_expired"), Toast.LENGTH_SHORT).show()
}
