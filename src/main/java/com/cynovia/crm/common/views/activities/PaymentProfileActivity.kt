package com.cynovia.crm.common.views.activities

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import app.resources.LayoutIds
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity
import com.cynovia.crm.common.views.payment.AddPaymentEnum
import com.cynovia.crm.indonesia.views.activities.DashboardActivity
import com.cynovia.crm.common.helper.CommonNavigation

/**
 * The payment profile set-up: opens the screen of step "targetStep" of the stored profile steps
 * (secure PIN, biometrics or linking a payment card), showing the loader meanwhile.
 */
class PaymentProfileActivity : BaseActivity() {

    companion object {
        /** Ends the set-up: shows message when showMessage is set and opens the profile tab. */
        @JvmStatic
        fun showSuccessAndMoveToProfile(activity: Activity, message: String, showMessage: Boolean) {
            if (showMessage) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
            DashboardActivity.startWithPosition(activity, 4)
            activity.finish()
        }
    }

    override fun getLayoutId(): Int = LayoutIds.progress_bar_layout

    override fun init() {
        val targetStep = intent.getIntExtra("targetStep", 1)
        when (AppPreferences.getPaymentProfileSteps().firstOrNull { it.step == targetStep }?.stepName) {
            "sh_set_secure_pin" -> startActivity(Intent(this, CreatePaymentPinActivity::class.java))
            "sh_enable_biometrics" -> startActivity(
                Intent(this, ValidatePaymentPinActivity::class.java).putExtra("isBiometricFlow", true)
            )
            "sh_link_payment_cards" -> CommonNavigation.openAddPayment(
                this,
                if (PaymentProfileSuccessActivity.showDoneButton) AddPaymentEnum.PROFILE else AddPaymentEnum.REGISTRATION,
                null
            )
        }
        finish()
    }
}
