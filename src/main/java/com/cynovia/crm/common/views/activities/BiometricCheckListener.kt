package com.cynovia.crm.common.views.activities

import android.widget.CompoundButton
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper

/**
 * The biometric switch of the older profile edit menu (kind 0). Switching on asks for the
 * biometric prompt, then validates the payment PIN; switching off removes the stored credential.
 */
class BiometricCheckListener(
    private val kind: Int,
    private val activity: ProfileEditMenuActivity,
    private val helper: BiometricAuthHelper
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            helper.authenticate(
                activity,
                EnableBiometricSuccessAction(activity),
                EnableBiometricFailureAction(activity)
            )
        } else {
            AuthSession.authSessionRepository.storeBiometricKey("")
        }
    }
}
