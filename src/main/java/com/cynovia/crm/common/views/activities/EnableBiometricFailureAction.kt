package com.cynovia.crm.common.views.activities

import com.google.android.gms.internal.mlkit_vision_common.S4_2

// Resets the biometric switch and reports the failed validation.
internal class EnableBiometricFailureAction(val owner: ProfileEditMenuActivity) : () -> Unit {
    override operator fun invoke() {
        // Turns the switch back off, because biometric enabling did not complete.
        owner.binding.switchBiometric.isChecked = false
        owner.showMessage(S4_2.p("sh_biometric_validation_failed", null, 6), false)
    }
}
