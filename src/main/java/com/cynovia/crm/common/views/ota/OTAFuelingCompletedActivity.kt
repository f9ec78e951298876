/*
 * Shows the thank-you screen after an OTA fueling run. init reads txnId, schedules background API
 * work, sets the labels and renders the details text as HTML. It then tears down the PubNub client
 * before wiring the two click targets. Back is disabled, and getLayoutId must fill the lateinit
 * binding before init reads it.
 */
package com.cynovia.crm.common.views.ota

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.FaqBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.pubnub.PubNubManager
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.views.payment.OTAPaymentViewModel
import androidx.constraintlayout.widget.ConstraintLayout

@StabilityInferred(parameters = 0)
class OTAFuelingCompletedActivity : BaseActivity() {

    @JvmField var txnId: String? = null

    lateinit var binding: FaqBinding

    override fun init() {
        // txnId is null when the extras or the key are absent.
        txnId = intent.extras?.getString("txnId")
        ApiWorkScheduler.enqueueApiWork(this, false, true, true, "", false)
        val paymentViewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]
        (binding.titleLabel as AppCompatTextView).text = S4_2.p("sh_thanks_for_visiting")
        (binding.container as AppCompatTextView).let {
            val detailsText = S4_2.p("sh_view_transaction_details")
            var spanned: Spanned? = null
            // FROM_HTML_MODE_LEGACY is used from API 24, where the one-argument fromHtml is
            // deprecated. If parsing throws, the label gets empty text instead of crashing the
            // screen.
            try {
                spanned = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(detailsText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(detailsText)
                }
            } catch (e: Exception) {
                spanned = SpannableStringBuilder("")
            }
            it.text = spanned
        }
        (binding.rootView as MaterialButton).text = S4_2.p("sh_back_to_homepage")

        // The listener is removed first, then the client unsubscribes and is destroyed; each call
        // is skipped when pubnub is null.
        PubNubManager.pubnub?.removeListener(PubNubManager.listener)
        PubNubManager.pubnub?.unsubscribeAll()
        PubNubManager.pubnub?.destroy()

        // Back goes to the dashboard (0); the transaction text opens its details (1).
        (binding.rootView as MaterialButton).setOnClickListener(OTAFuelingCompletedClickListener(this, 0))
        (binding.container as AppCompatTextView).setOnClickListener(OTAFuelingCompletedClickListener(this, 1))
    }

    /**
     * super is never called, so back never leaves this screen. btnBack is the exit.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }


    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_payment_details, null, false)
        // viewId tracks the last ID looked up, so the exception names the first missing view. For
        // example, it names tvThankstxt when both tvThankstxt and tvTransactionDetail are absent.
        var viewId = ViewIds.btnBack
        val backButton = ViewBindings.findChildViewById<MaterialButton>(view, viewId)
        if (backButton != null) {
            viewId = ViewIds.imgIconInfo
            val infoIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, viewId)
            if (infoIcon != null) {
                viewId = ViewIds.tvThankstxt
                val thanksText = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                if (thanksText != null) {
                    viewId = ViewIds.tvTransactionDetail
                    val transactionDetail = ViewBindings.findChildViewById<AppCompatTextView>(view, viewId)
                    if (transactionDetail != null) {
                        // Views are passed in the order back button, info icon, thanks text,
                        // transaction detail. init reads rootView as the back button, titleLabel
                        // as the thanks text and container as the transaction detail text.
                        binding = FaqBinding(
                            view as ConstraintLayout, backButton, infoIcon, thanksText,
                            transactionDetail as Any, 2
                        )
                        viewBinding = binding
                        return 0
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
