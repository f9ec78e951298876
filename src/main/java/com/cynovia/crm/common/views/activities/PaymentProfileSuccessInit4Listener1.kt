package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.helper.PumpAndOrderNavigation

// Biometric set-up succeeded on the payment profile screen: the payment PIN is validated in the
// biometric flow, and the screen's launcher takes the result.
internal class PaymentProfileSuccessInit4Listener1(val owner: PaymentProfileSuccessActivity) : () -> Unit {
    override operator fun invoke() {
        PumpAndOrderNavigation.askPaymentPin(owner, true, owner.biometricLauncher)
    }
}
