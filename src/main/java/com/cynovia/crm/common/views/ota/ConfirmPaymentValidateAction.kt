/*
 * Shows the progress bar and disables the confirm button, then asks the PIN view model to validate
 * biometrically and reserve the pump with the station's store id and its store code plus ".01".
 */
package com.cynovia.crm.common.views.ota

import android.view.View

/** Action: validates the biometric PIN and reserves the pump in one call. */
internal class ConfirmPaymentValidateAction(private val fragment: ConfirmFuelSelectionFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.progressBarConfirm.root.visibility = View.VISIBLE
        fragment.setConfirmButtonEnabled(false)
        ConfirmFuelSelectionFragment.stationInfo.storeId?.let { storeId ->
            ConfirmFuelSelectionFragment.stationInfo.storeCode?.let { storeCode ->
                fragment.paymentPinViewModel.validateBiometricPinAndPumpReserve(
                    "Biometric",
                    fragment.buildPumpReserveRequest(), storeId,
                    "$storeCode.01"
                )
            }
        } ?: run {
            // Runs when the let chain yields null, such as a missing storeId or storeCode, and
            // restores the spinner and button.
            fragment.binding.progressBarConfirm.root.visibility = View.GONE
            fragment.setConfirmButtonEnabled(true)
        }
    }
}
