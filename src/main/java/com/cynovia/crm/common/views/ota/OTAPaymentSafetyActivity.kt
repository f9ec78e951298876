package com.cynovia.crm.common.views.ota

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse
import com.cynovia.crm.common.model.payment.walkthrough.WalkthroughItem
import com.cynovia.crm.common.views.activities.EmailActivity

/**
 * Hosts OTAPaymentSafetyFragment, the pay-at-pump safety step that comes before OTABaseActivity.
 * The dashboards' "fuelpayment" deep link starts it.
 */
class OTAPaymentSafetyActivity : BaseActivity() {

    // The email screens answer through emailResultLauncher (OTAPaymentSafetyResultCallback kind 0),
    // the PIN creation and info screens through pinResultLauncher (kind 1).
    @JvmField
    val emailResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { OTAPaymentSafetyResultCallback(this, 0).onActivityResult(it) }

    @JvmField
    val pinResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { OTAPaymentSafetyResultCallback(this, 1).onActivityResult(it) }

    override fun getLayoutId(): Int = LayoutIds.activity_ota_base

    override fun init() {
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.container, OTAPaymentSafetyFragment(), OTAPaymentSafetyFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(ViewIds.container, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Payment needs a verified email: with none the add-email screen opens, an unverified one goes
     * to verification, and a verified one goes on to creating the payment PIN.
     */
    fun verifyEmailStatus() {
        if (!AppUtils.hasMaskedEmail()) {
            EmailActivity.screenType = EmailScreen.ADD_EMAIL_PAYMENTS
            emailResultLauncher.launch(Intent(this, EmailActivity::class.java))
        } else if (!AppUtils.isEmailVerified()) {
            S4_2.w(this, EmailScreen.ADD_EMAIL_PAYMENTS_VERIFICATION, AppPreferences.getString("userEmail", ""), false, emailResultLauncher)
        } else {
            CreatePaymentPinActivity.h(this, pinResultLauncher, false, true, false)
        }
    }

    companion object {
        /** The walkthrough shown for displaytype ("general", ...), or null when there is none. */
        @JvmStatic
        fun findWalkthroughItem(response: PaymentWalkthroughResponse?, displaytype: String): WalkthroughItem? =
            response?.data?.firstOrNull { it.displaytype == displaytype }
    }
}
