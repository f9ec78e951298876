package com.cynovia.crm.common.views.ota

import com.cynovia.crm.common.helper.PumpAndOrderNavigation

/**
 * Opens [ValidatePaymentPinActivity] so the PIN can be entered for the current
 * pump reserve request.
 */
internal class ConfirmPaymentLaunchAction(private val fragment: ConfirmFuelSelectionFragment) : Function0<Unit> {
    override fun invoke() {
        // storeId may be null here. A null storeCode still yields ".01", while "A12" yields
        // "A12.01".
        PumpAndOrderNavigation.askPinForPumpReserve(
            fragment.requireActivity(), fragment.paymentResultLauncher,
            fragment.buildPumpReserveRequest(),
            ConfirmFuelSelectionFragment.stationInfo.storeId,
            (ConfirmFuelSelectionFragment.stationInfo.storeCode ?: "") + ".01"
        )
    }
}
