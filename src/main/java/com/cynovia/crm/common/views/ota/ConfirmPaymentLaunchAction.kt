package com.cynovia.crm.common.views.ota

/**
 * Opens [ValidatePaymentPinActivity] so the PIN can be entered for the current
 * pump reserve request.
 */
internal class ConfirmPaymentLaunchAction(private val fragment: ConfirmFuelSelectionFragment) : Function0<Unit> {
    override fun invoke() {
        // storeId may be null here. A null storeCode still yields ".01", while "A12" yields
        // "A12.01".
        ValidatePaymentPinActivity.startPayment(
            fragment.requireActivity(), fragment.paymentResultLauncher,
            request = fragment.buildPumpReserveRequest(),
            storeId = ConfirmFuelSelectionFragment.stationInfo.storeId,
            storeCode = (ConfirmFuelSelectionFragment.stationInfo.storeCode ?: "") + ".01",
        )
    }
}
