/*
 * Logs a payment-details timeout event and sends the user home with the flag true when the timer
 * LiveData emits true.
 */
package com.cynovia.crm.common.views.ota

import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker

internal class ConfirmFuelSelectionFragmentStartTimer1(private val fragment: ConfirmFuelSelectionFragment) :
    Function1<Boolean?, Unit> {

    override fun invoke(it: Boolean?) {
        // A null or false emission is ignored.
        if (it == true) {

            FirebaseTracker.Companion.getInstance().logEvent(FirebaseEvent.PAYMENT_ENTER_DETAILS_TIMEOUT)
            fragment.goToHome(true)

        }
    }
}
