package com.cynovia.crm.common.views.activities

import com.google.android.gms.internal.mlkit_vision_common.S4_2

// Biometric set-up failed on the payment profile screen: the failure message is shown.
internal class PaymentProfileSuccessInit4Listener2(val owner: PaymentProfileSuccessActivity) : () -> Unit {
    override operator fun invoke() {
        owner.showMessage(S4_2.p("sh_biometric_validation_failed", null, 6), false)
    }
}
