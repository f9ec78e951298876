/*
 * Runs an add-payment-method screen whose behaviour depends on an AddPaymentEnum mode taken from
 * the launching intent. getLayoutId inflates the layout and builds binding; init then reads that
 * binding to set texts and visibility for the mode, starts the CMS and OTA error-code loads,
 * attaches their observers, and sends both the skip text and back press to moveForward.
 * generatePaymentId builds a request from the selected country's PSP settings and hands it to the
 * repository. On every resume, static flags in the companion decide whether the screen notifies
 * the manage-payment callback, routes onward by mode and finishes.
 */
package com.cynovia.crm.common.views.payment

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiItemBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.cmsData.CMSDataViewModel
import com.cynovia.crm.common.cmsData.CMSEnum
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CardJsonSerializer
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.payment.generatepaymentid.GeneratePaymentIdRequest
import com.cynovia.crm.common.model.response.otaerrorcodes.OTAErrorCodesResponse
import com.cynovia.crm.common.views.ota.OTABaseActivity
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import com.cynovia.crm.singapore.views.activities.InfoActivity
import app.resources.LayoutIds
import app.resources.ViewIds

class AddPaymentActivity : BaseActivity() {

    lateinit var binding: MultiItemBinding
    lateinit var cmsDataViewModel: CMSDataViewModel
    lateinit var otaPaymentViewModel: OTAPaymentViewModel
    lateinit var screenType: AddPaymentEnum
    /**
     * Public, and reset to false at the start of every onResume, so no value set before a resume
     * survives it.
     */
    @JvmField var resumeHandled = false

    /**
     * These live in the companion, so every instance shares them and they outlast any one
     * activity; onResume clears each flag before acting on it, so a later resume does not repeat
     * the same routing.
     */
    companion object {
        @JvmField var screenTypeOverride: AddPaymentEnum? = null
        @JvmField var managePaymentCallback: PaymentCallback? = null
        @JvmField var isResultPending = false
        @JvmField var finishOnResult: Boolean = false
        @JvmField var showApprovalPending = false
    }

    override fun init() {
        // binding is not created here. Only getLayoutId assigns it, so getLayoutId must have run
        // before init, or every binding access below fails.
        otaPaymentViewModel = ViewModelProvider(this)[OTAPaymentViewModel::class.java]
        cmsDataViewModel = ViewModelProvider(this)[CMSDataViewModel::class.java]
        val otaOTPViewModel = ViewModelProvider(this)[PaymentPinViewModel::class.java]
        // The intent must carry an AddPaymentEnum under "screenType", because the cast is not
        // nullable. Every later branch, including onResume and moveForward, reads this value.
        screenType =
            intent.extras?.getSerializable("screenType") as AddPaymentEnum
        if (screenType != AddPaymentEnum.REGISTRATION) setBackVisible(false)
        setTitleText(S4_2.p("sh_add_payment_method", null, 6))
        setSubTitle(S4_2.p("sh_add_payment_sub_title", null, 6), false)
        (binding.contentView as TextView).text =
            S4_2.p("sh_add_shell_card_hint", null, 6)
        val skipText = S4_2.p("sh_skip_add_later", null, 6)
        // Falls back to empty text when the HTML cannot be parsed
        val skipSpanned: Spanned = try {
            // API 24 and above take the flags overload; older versions only have the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(skipText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(skipText)
            }
        } catch (e: Exception) {
            SpannableStringBuilder("")
        }
        (binding.titleView as TextView).text = skipSpanned
        // The skip link is shown only during REGISTRATION. Every other mode hides it, although
        // back press still reaches moveForward.
        if (screenType == AddPaymentEnum.REGISTRATION) {
            (binding.titleView as TextView).visibility = View.VISIBLE
        } else {
            (binding.titleView as TextView).visibility = View.GONE
        }
        // Only PROFILE sets this text's visibility here, from the "b2b_card_added" check; other
        // modes keep whatever visibility the layout gives it.
        if (screenType == AddPaymentEnum.PROFILE) {
            if (V2_2.u("b2b_card_added", false)) {
                (binding.contentView as TextView).visibility = View.VISIBLE
            } else {
                (binding.contentView as TextView).visibility = View.GONE
            }
        }
        val cmsEnum = CMSEnum.PAYMENT_METHOD_INFO
        cmsDataViewModel.getCMSData()
        otaPaymentViewModel.fetchOTAErrorCodes()
        cmsDataViewModel.cmsLiveData.observe(this, AddPaymentObserver(this, 0))
        // Only a response of type OTAErrorCodesResponse with a non-null otacodes list in its first
        // data entry is serialized to JSON and passed on under "otaErrorCodeResponse". An empty
        // data list makes firstOrNull return null, so nothing is written.
        otaPaymentViewModel.errorCodesLiveData?.observe(this) { value ->
            val responseBody = (value as ApiResponse?)?.responseBody
            if (responseBody is OTAErrorCodesResponse) {
                val otaCodes = responseBody.data?.firstOrNull()?.otacodes
                if (otaCodes != null) {
                    V2_2.o(AppPreferences.prefs, "otaErrorCodeResponse", CardJsonSerializer.toJson(otaCodes))
                }
            }
        }
        // generatePaymentId answers under tag 2 (pumpStatusData).
        otaPaymentViewModel.pumpStatusData.observe(this, AddPaymentObserver(this, 1))
        (binding.titleView as TextView).setOnClickListener {
            moveForward()
        }

        // Registered with this activity as lifecycle owner. It replaces default back handling, so
        // back behaves exactly like tapping the skip text.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    moveForward()
                }
            },
        )
    }

    /**
     * The country configuration is read through a null-safe chain from the first country entry. If
     * any link is missing, currencyCode, registrationAmount and pspIdentifier stay null instead of
     * raising an error.
     */
    fun generatePaymentId(selectedCountry: String) {
        hideView((binding.primaryView as TrophyProgressBinding).frameRoot(), false)
        val viewModel = otaPaymentViewModel
        try {
            val countryModel =
                AppPreferences.getInstance().countryJson.data?.get(0)?.abconfig?.data?.getkPSPParams(
                    selectedCountry)
            val request = GeneratePaymentIdRequest().apply {
                currencyCode = countryModel?.getkOTACurrencyCode()
                registrationAmount = countryModel?.getkAuthAmount()
                pspIdentifier = countryModel?.getkPSPIdentifier()
            }
            viewModel.otaPaymentRepository.generatePaymentId(request)
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        resumeHandled = false

        // If both isResultPending and showApprovalPending are set, both blocks run on the same
        // resume, in this order.
        if (isResultPending) {
            isResultPending = false
            when (screenType) {
                AddPaymentEnum.BECOME_TEAMMATE -> {
                    // managePaymentCallback is cast to ManagePaymentActivity, so whatever is
                    // stored there must be that type for onAddCardSuccess to be reached.
                    managePaymentCallback?.let {
                        (it as ManagePaymentActivity).onAddCardSuccess()
                    }
                    RedeemAndProfileNavigation.openPaymentProfileResult(3, this, true)
                    finish()
                }

                AddPaymentEnum.PROFILE -> {
                    managePaymentCallback?.let {
                        (it as ManagePaymentActivity).onAddCardSuccess()
                    }
                    // Both branches finish; the only difference is whether
                    // RedeemAndProfileNavigation.openPaymentProfileResult runs first.
                    if (finishOnResult) {
                        finish()
                    } else {
                        RedeemAndProfileNavigation.openPaymentProfileResult(3, this, false)
                        finish()
                    }
                }

                // Registration results skip the callback and move straight to the OTA flow, the
                // same destination moveForward uses in this mode.
                AddPaymentEnum.REGISTRATION -> {
                    startActivity(Intent(this, OTABaseActivity::class.java))
                    finish()
                }

                AddPaymentEnum.MANAGEPAYMENT -> {
                    managePaymentCallback?.let {
                        (it as ManagePaymentActivity).onAddCardSuccess()
                    }
                    finish()
                }

                // STATION just closes, and any mode not listed here leaves the screen open with
                // the flag already cleared.
                AddPaymentEnum.STATION -> {
                    finish()
                }

                else -> {}
            }
        }

        if (showApprovalPending) {
            showApprovalPending = false
            when (screenType) {
                // Only PROFILE and BECOME_TEAMMATE show the approval-pending info screen. For
                // other modes the flag is consumed and nothing happens.
                AddPaymentEnum.PROFILE, AddPaymentEnum.BECOME_TEAMMATE -> {
                    managePaymentCallback?.let {
                        (it as ManagePaymentActivity).onAddCardSuccess()
                    }
                    InfoActivity.start(this, InfoScreens.B2B_PAYMENT_APPROVAL_PENDING)
                    finish()
                }

                else -> {}
            }
        }
    }

    /**
     * Each required child is looked up in order, and id always holds the most recent lookup. If
     * b2bHelperText is missing, for example, id still equals ViewIds.b2bHelperText when control
     * falls through, so the exception names that view.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_add_payment, null, false)
        var id = ViewIds.add_later
        val addLater = ViewBindings.findChildViewById<TextView>(view, id)
        if (addLater != null) {
            id = ViewIds.b2bHelperText
            val b2bHelperText = ViewBindings.findChildViewById<TextView>(view, id)
            if (b2bHelperText != null) {
                id = ViewIds.progress_bar
                val progressBar = ViewBindings.findChildViewById<View>(view, id)
                if (progressBar != null) {
                    // The progress child is wrapped in its own binding so that init can reach its
                    // root frame via primaryView.
                    val progressBinding = TrophyProgressBinding.bindProgress(progressBar)
                    id = ViewIds.rvPaymentMethod
                    val rvPaymentMethod = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvPaymentMethod != null) {
                        id = ViewIds.toolbar_layout
                        val toolbarLayout = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarLayout != null) {
                            val toolbarBinding = ToolbarBinding.bind(toolbarLayout)
                            // Child views are passed in lookup order. viewBinding receives the
                            // same object, so this class and its base share one binding.
                            binding = MultiItemBinding(
                                view as ConstraintLayout,
                                addLater,
                                b2bHelperText,
                                progressBinding,
                                rvPaymentMethod,
                                toolbarBinding,
                                0,
                            )
                            viewBinding = binding
                            // The returned 0 is not a layout id; the inflated view reaches the
                            // base class only through viewBinding.
                            return 0
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id of the first
        // missing view into a readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Shared by the skip text and back press. Only REGISTRATION opens the OTA flow before closing;
     * every other mode just finishes.
     */
    private fun moveForward() {
        when (screenType) {
            AddPaymentEnum.REGISTRATION -> {
                startActivity(Intent(this, OTABaseActivity::class.java))
                finish()
            }
            else -> {
                finish()
            }
        }
    }
}
