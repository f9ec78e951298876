/*
 * Screen where the user types a voucher code and redeems it. getLayoutId inflates the layout and
 * builds the BalanceBinding that every other method reads, so it must run before init. init sets
 * up the views from the stored AB config and observes the partnership view model's
 * promotionListLiveData. isCouponCodeValid fetches the coupon details and then either shows a
 * result message right away or asks partnershipViewModel to redeem the code. The redeem outcome
 * comes back as a PartnerEnum on that LiveData and becomes either helper text under the field or
 * the success info screen.
 */
package com.cynovia.crm.singapore.views.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.text.InputFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.BalanceBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.couponcode.CouponCodeResponse
import com.cynovia.crm.common.view_models.CouponCodeViewModel
import com.cynovia.crm.common.view_models.PartnershipViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.voc.FunctionObserver
import com.cynovia.crm.singapore.views.krisFlyer.KrisFlyerClickListener
import java.util.Locale

class RedeemOfferActivity : BaseActivity() {
    companion object {
        /**
         * Used as index 0 to pick the first entry of the config data list and of the returned
         * coupon list.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun launch(activity: Activity?) {
            // A null activity makes this a no-op.
            activity?.startActivity(Intent(activity, RedeemOfferActivity::class.java))
        }

        @JvmStatic
        fun showRedeemResult(activity: RedeemOfferActivity, status: Int?) {
            // Maps the coupon item status to a message key. For example, 736 picks
            // "sh_coupon_max_redemptions_reached", while null or any unlisted code such as 200
            // picks the generic "sh_redeem_voucher_error_msg".
            val message = when (status) {
                700 -> {
                    S4_2.p("sh_coupon_redeemed_success")
                }

                705 -> {
                    S4_2.p("sh_coupon_invalid")
                }

                736 -> {
                    S4_2.p("sh_coupon_max_redemptions_reached")
                }

                728 -> {
                    S4_2.p("sh_user_max_redemptions_reached")
                }

                else -> {
                    // Any other status code gets the generic error message
                    S4_2.p("sh_redeem_voucher_error_msg")
                }
            }

            // Set the helper text to display the result to the user
            (activity.binding.balanceValueView as TextInputLayout).helperText = message
            (activity.binding.balanceValueView as TextInputLayout).setDefaultHintTextColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        activity, ColorIds.colorAccent
                    )
                )
            )
        }
    }


    /**
     * Assigned only in getLayoutId. Reading it before then throws
     * UninitializedPropertyAccessException, which is why init and the other methods rely on
     * getLayoutId having run first.
     */
    lateinit var binding: BalanceBinding

    var partnershipViewModel: PartnershipViewModel? = null

    var couponCodeViewModel: CouponCodeViewModel? = null

    var abConfigResponse: AbConfigResponse? = null
    /**
     * These three values come from the first AB config entry and stay null if any level of that
     * chain is missing.
     */
    var voucherCodeMinLength: Int? = null
    var voucherCodeLength: Int? = null
    var redeemVoucherPrefix: String? = null

    override fun init() {
        setupToolbar(false)
        // Set the title text for the activity
        setTitleText(S4_2.p("sh_redeem_offer_title"))

        // ViewModelProvider(this) scopes both view models to this activity, so repeated lookups in
        // the same activity return the same instances.
        partnershipViewModel = ViewModelProvider(this).get(PartnershipViewModel::class.java)
        couponCodeViewModel = ViewModelProvider(this).get(CouponCodeViewModel::class.java)
        abConfigResponse = AppPreferences.getInstance().abConfig
        voucherCodeMinLength =
            abConfigResponse?.data?.get(DEFAULT_VALUE)?.abconfig?.data?.kVoucherCodeMinLength
        voucherCodeLength =
            abConfigResponse?.data?.get(DEFAULT_VALUE)?.abconfig?.data?.kVoucherCodeLength
        redeemVoucherPrefix =
            abConfigResponse?.data?.get(DEFAULT_VALUE)?.abconfig?.data?.kRedeemVoucherPrefix
        // Hide the progress bar
        hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
        // When the config gives no code length, no length filter is set and the field accepts
        // input of any length.
        voucherCodeLength?.let {
            (binding.balanceAmountValue as TextInputEditText).filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(it)
            )
        }
        (binding.balanceAmountLabel as TextView).text = S4_2.p("sh_redeem_offer_sub_title")
        (binding.balanceValueView as TextInputLayout).hint = S4_2.p("sh_voucher_code_hint")
        (binding.balanceCycleText as MaterialButton).text = S4_2.p("sh_redeem")
        // The redeem button starts in the false state until the text watcher on the voucher field
        // changes it.
        setButtonState(binding.balanceCycleText as MaterialButton, this, false)
        (binding.balanceAmountValue as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 15))
        (binding.balanceCycleText as MaterialButton).setOnClickListener(KrisFlyerClickListener(this, 1))


        // A fresh MutableLiveData replaces any existing one, so the observer below is attached to
        // this instance and redeem results must be posted to it.
        partnershipViewModel?.promotionListLiveData = MutableLiveData()
        // Every posted value first hides the progress bar, so a spinner shown by isCouponCodeValid
        // is cleared whatever the outcome.
        partnershipViewModel?.promotionListLiveData?.observe(this, FunctionObserver({ value: Any? ->
            val partnerEnum = value as PartnerEnum?
            hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
            // The states PartnerRedeemCallback posts: the caller's PROFILE_PARTNER on success,
            // else one per item status code.
            when (partnerEnum) {
                PartnerEnum.PROFILE_PARTNER -> {
                    // Locale.ROOT keeps the lowercased country name independent of the device
                    // language. A null country name is passed on as null.
                    CountryNavigation.openInfo(
                        this, countryInformation?.countryname?.lowercase(Locale.ROOT),
                        InfoScreens.REDEEM_VOUCHER_SUCCESSFULLY
                    )
                }

                // No response object is available here, so handleApiError gets null.
                PartnerEnum.REEDEM_OFFER_API_FAIL -> {
                    handleApiError(null, false)
                }

                PartnerEnum.CODE_IS_REDEEMED -> {
                    showVoucherError(S4_2.p("sh_voucher_code_exists"))
                }

                PartnerEnum.ERROR_CODE -> {
                    showVoucherError(S4_2.p("sh_redeem_voucher_error_msg"))
                }

                PartnerEnum.USER_MAX_REDEMPTION_REACHED -> {
                    showVoucherError(S4_2.p("sh_user_max_redemptions_reached"))
                }

                PartnerEnum.COUPON_MAX_REDEMPTION_REACHED -> {
                    showVoucherError(S4_2.p("sh_coupon_max_redemptions_reached"))
                }

                PartnerEnum.COUPON_INVALID -> {
                    showVoucherError(S4_2.p("sh_coupon_invalid"))
                }

                PartnerEnum.COUPON_REDEEM_SUCCESS -> {
                    showVoucherError(S4_2.p("sh_coupon_redeemed_success"))
                }

                else -> {
                    // Any state not matched above, including null, shows the generic voucher
                    // error.
                    showVoucherError(S4_2.p("sh_redeem_voucher_error_msg"))
                }
            }
        }, 9))

    }

    fun isCouponCodeValid(cardNumber: String) {
        // Show the progress bar while the code is checked
        hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, false)
        // If this config value is null, the membership check below is false and redemption goes
        // ahead.
        val notEligibleSeriesIDList =
            abConfigResponse?.data?.get(DEFAULT_VALUE)?.abconfig?.data?.kAllowedPartnerSeriesID
        couponCodeViewModel?.fetchCouponDetails(cardNumber)?.observe(
            this, FunctionObserver({ result: Any? ->
                val apiResponse = result as ApiResponse
                // A body of any other type hides the progress bar and goes to the API error handling.
                if (apiResponse.responseBody is CouponCodeResponse) {
                    val couponCodeResponse = apiResponse.responseBody as CouponCodeResponse

                    // isSuccess() is compared as text against "false", ignoring case. A null
                    // status gives null, which does not equal "false", so that case moves on to
                    // the status-code check.
                    if (couponCodeResponse.status?.isSuccess().equals("false", ignoreCase = true)) {
                        showRedeemResult(
                            this,
                            couponCodeResponse.response?.coupons?.coupon?.get(DEFAULT_VALUE)?.itemStatus?.code
                        )
                        hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
                    } else if (couponCodeResponse.response?.status?.code == 200) {
                        val couponSeriesId =
                            couponCodeResponse.response?.coupons?.coupon?.get(DEFAULT_VALUE)?.seriesId
                        // The series id is converted to a string so it can match the configured
                        // list entries. For example, series 42 matches an entry "42", and that
                        // coupon is not redeemed; its status message is shown instead.
                        if (notEligibleSeriesIDList?.contains(couponSeriesId?.toString()) == true) {
                            showRedeemResult(
                                this,
                                couponCodeResponse.response?.coupons?.coupon?.get(DEFAULT_VALUE)?.itemStatus?.code
                            )
                            hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
                        } else {
                            // The progress bar stays visible here; the promotionListLiveData
                            // observer set up in init hides it when a state arrives.
                            partnershipViewModel?.redeemCoupon2(
                                cardNumber,
                                PartnerEnum.PROFILE_PARTNER, false
                            )
                        }

                    } else {
                        // Call the showRedeemResult utility method to display the result to the user
                        showRedeemResult(
                            this,
                            couponCodeResponse.response?.coupons?.coupon?.get(DEFAULT_VALUE)?.itemStatus?.code
                        )
                        hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
                    }


                } else {
                    hideView((binding.cardBalanceBottomView as TrophyProgressBinding).secondView as FrameLayout, true)
                    // Receives the whole ApiResponse, unlike the null passed from the observer in
                    // init.
                    handleApiError(apiResponse, false)
                }
            }, 9)
        )


    }

    /**
     * Shares the helper-text slot and accent hint colour with showRedeemResult, so a new message
     * replaces the previous one.
     */
    fun showVoucherError(errorMessage: String?) {
        // Show the message below the voucher field, falling back to the generic error
        (binding.balanceValueView as TextInputLayout).helperText = errorMessage
            ?: S4_2.p("sh_redeem_voucher_error_msg")
        (binding.balanceValueView as TextInputLayout).setDefaultHintTextColor(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    this, ColorIds.colorAccent
                )
            )
        )
    }

    /**
     * Inflates the layout with no parent and looks up each required child in a fixed order, so the
     * first missing view ends the lookup. On success it stores the binding in both binding and
     * viewBinding and returns 0.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_redeem_offer, null, false)
        // id always holds the last id tried, so on failure it names the view that was not found.
        // For example, if voucher_code is absent, the exception reports that view's resource name.
        var id = ViewIds.guideline
        val guideline = ViewBindings.findChildViewById<Guideline>(view, id)
        if (guideline != null) {
            id = ViewIds.progress_bar
            val progressBarView = ViewBindings.findChildViewById<View>(view, id)
            if (progressBarView != null) {
                // The progress bar and toolbar are included layouts, so they are wrapped in their
                // own bindings rather than passed as raw views.
                val progressBar = TrophyProgressBinding.bindProgress(progressBarView)
                id = ViewIds.redeem_btn
                val redeemButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                if (redeemButton != null) {
                    id = ViewIds.redeem_toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                    if (toolbarView != null) {
                        val toolbar = ToolbarBinding.bind(toolbarView)
                        id = ViewIds.sub_title
                        val subTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (subTitle != null) {
                            id = ViewIds.voucher_code
                            val voucherCode = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                            if (voucherCode != null) {
                                id = ViewIds.voucher_code_layout
                                val voucherCodeLayout =
                                    ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                if (voucherCodeLayout != null) {
                                    // The cast assumes the root of activity_redeem_offer is a
                                    // ConstraintLayout.
                                    binding = BalanceBinding(
                                        view as ConstraintLayout, guideline, progressBar, redeemButton,
                                        toolbar, subTitle, voucherCode, voucherCodeLayout
                                    )
                                    viewBinding = binding
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the required views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


}
