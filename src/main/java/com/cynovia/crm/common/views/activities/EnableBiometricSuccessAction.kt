package com.cynovia.crm.common.views.activities

import com.google.firebase.sessions.C_2

// Launches payment PIN validation while enabling biometrics.
internal class EnableBiometricSuccessAction(val owner: ProfileEditMenuActivity) : () -> Unit {
    /**
     * Passes the owner's launcher, so a successful validation turns the switch on and finishes the
     * owner.
     */
    override operator fun invoke() {
        C_2.l(
            owner,
            true,
            owner.resultLauncher
        )
    }
}
