package com.cynovia.crm.common.views.activities

import com.google.firebase.sessions.C_2

// Biometric set-up succeeded on the payment profile screen: the payment PIN is validated in the
// biometric flow, and the screen's launcher takes the result.
internal class PaymentProfileSuccessInit4Listener1(val owner: PaymentProfileSuccessActivity) : () -> Unit {
    override operator fun invoke() {
        C_2.l(owner, true, owner.biometricLauncher)
    }
}
