package com.cynovia.crm.common.views.ota

import androidx.fragment.app.Fragment
import com.cynovia.crm.common.model.payment.walkthrough.PaymentWalkthroughResponse

/**
 * The safety-message step of pay at the pump. Its flags carry state across the OTA screens:
 * sPinVerified (the payment PIN was verified, so the confirm screen resumes from the cached
 * reservation) and sFirstLaunch (the fuelling screen opens for the first time).
 */
class OTAPaymentSafetyFragment : Fragment() {
    /** Tutorial version of this screen; a stored version that differs shows the tutorial again. */
    @JvmField var otaTutorialVersion: String? = null
    @JvmField var walkthroughResponse: PaymentWalkthroughResponse? = null

    companion object {
        @JvmField var sPinVerified: Boolean = false
        @JvmField var sFirstLaunch: Boolean? = null
    }
}
