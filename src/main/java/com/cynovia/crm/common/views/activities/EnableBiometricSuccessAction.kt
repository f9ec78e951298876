/*
 * Starts payment PIN entry through owner.resultLauncher; an OK result checks the biometric switch
 * and finishes ProfileEditMenuActivity.
 */
package com.cynovia.crm.common.views.activities

import com.cynovia.crm.common.helper.PumpAndOrderNavigation

// Launches payment PIN validation while enabling biometrics.
internal class EnableBiometricSuccessAction(val owner: ProfileEditMenuActivity) : () -> Unit {
    override operator fun invoke() {
        PumpAndOrderNavigation.askPaymentPin(
            owner,
            true,
            owner.resultLauncher
        )
    }
}
