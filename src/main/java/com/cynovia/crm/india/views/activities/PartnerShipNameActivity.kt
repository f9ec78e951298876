/*
 * Lets a user enter a partnership code and redeem it. init gets the two view models, sets up the
 * code field when a cached scheme name is stored, and observes a fresh LiveData placed on
 * PartnershipViewModel. A tap on the upgrade button runs submitCouponCode. It chains a coupon
 * lookup, a check of the coupon's series ID against the allowed list from the AB config, and a
 * redeemability check before calling redeemCoupon2. The redeem result arrives as a PartnerEnum in
 * selectPartneshipNameRelatedUi, which opens the profile edit menu or shows an error under the
 * field; showInvalidCodeError handles the rejection branches.
 */
package com.cynovia.crm.india.views.activities

import android.content.res.ColorStateList
import android.text.InputFilter
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.resources.ColorIds
import app.ui.binding.PartnerShipNameBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.RedeemableResponse
import com.cynovia.crm.common.model.response.couponcode.CouponCodeResponse
import com.cynovia.crm.common.view_models.CouponCodeViewModel
import com.cynovia.crm.common.view_models.PartnershipViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity
import java.util.Locale

class PartnerShipNameActivity : BaseActivity() {

    /**
     * Assigned in getLayoutId; as a lateinit property, any read before that call throws.
     */
    lateinit var binding: PartnerShipNameBinding
    private var partnershipViewModel: PartnershipViewModel? = null
    private var couponCodeViewModel: CouponCodeViewModel? = null

    companion object {
    }

    /**
     * Inflates the binding and hands it to BaseActivity through viewBinding. It returns 0 instead
     * of a layout resource ID.
     */
    override fun getLayoutId(): Int {
        binding = PartnerShipNameBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    /**
     * The view models are obtained first because getPartnershipTitle and the LiveData setup below
     * both go through partnershipViewModel.
     */
    override fun init() {
        partnershipViewModel =
            ViewModelProvider(this@PartnerShipNameActivity).get(PartnershipViewModel::class.java)
        couponCodeViewModel =
            ViewModelProvider(this@PartnerShipNameActivity).get(CouponCodeViewModel::class.java)
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_have_memberplus_code", null, 6))

        AppPreferences.getInstance()
        // The field is set to caps, capped at six characters, enabled with the upgrade button
        // disabled and given a hint only when a non-empty cachedSchemeName is stored. Otherwise
        // the field keeps its layout defaults.
        if (!TextUtils.isEmpty(AppPreferences.prefs.getString("cachedSchemeName", ""))) {
            binding.edPartnerShipCode.setAllCaps(true)
            // setFilters replaces any existing filters with this single LengthFilter, so a seventh
            // typed character is dropped.
            val fArray = arrayOfNulls<InputFilter>(1)
            fArray[0] = InputFilter.LengthFilter(6)
            binding.edPartnerShipCode.setFilters(fArray)
            setViewEnabled(binding.edPartnerShipCode, true)
            setViewEnabled(binding.upgradeBtn, false)
            binding.edPartnerShipCode.setHint(S4_2.p("sh_enter_memberplus_code", null, 6))
        }
        binding.upgradeBtn.setText(S4_2.p("sh_upgrade", null, 6))

        partnershipViewModel?.getPartnershipTitle()

        binding.edPartnerShipCode.addTextChangedListener(SwitchTextWatcher(this, 12))

        // submitCouponCode reads the code field, progress view and lifecycle owner through the
        // activity passed here.
        binding.upgradeBtn.setOnClickListener { submitCouponCode(this) }
        partnershipViewModel?.let {
            // A fresh result stream for each screen start
            val partnershipTitleLiveData = MutableLiveData<Any>()
            // The new LiveData is set on the view model before it is observed, so results from
            // earlier screen starts are not delivered again. The redeem callback posts there.
            it.promotionListLiveData = partnershipTitleLiveData
            // Posted values must be a PartnerEnum or null. Null falls to the empty else branch,
            // which only hides the progress view.
            partnershipTitleLiveData.observe(this@PartnerShipNameActivity) { value ->
                selectPartneshipNameRelatedUi(value as PartnerEnum?)
            }
        }
    }

    /**
     * The trim removes leading and trailing spaces and control characters, so "  ab12 " is looked
     * up as "ab12". A blank entry returns before the progress view is shown.
     */
    fun submitCouponCode(activity: PartnerShipNameActivity?) {
        val couponCode = activity!!.binding.edPartnerShipCode.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(couponCode)) {
            return
        }
        // Shows the progress view. Each outcome below hides it again, either directly or inside
        // the redeemable callback.
        BaseActivity.hideView(activity.binding.progressLayout.root, false)
        AppPreferences.getInstance()
        val mobileNo = AppPreferences.prefs.getString("mobileNumber", "")
        // Each safe call yields null if any level of the config is missing. A null list fails the
        // series check below and leads to the invalid code error.
        val allowedPartnerSeriesIDList =
            AppPreferences.getInstance().abConfig?.data?.get(0)?.abconfig?.data?.kAllowedPartnerSeriesID
        couponCodeViewModel?.fetchCouponDetails(couponCode)
            ?.observe(activity, Observer { couponResult: Any? ->
                val couponResponse = couponResult as ApiResponse
                if (couponResponse.responseBody is CouponCodeResponse) {
                    val couponCodeResponse = couponResponse.responseBody as CouponCodeResponse
                    // Status is compared as text, ignoring case. A null status does not count as
                    // "false", so it falls through to the response code check.
                    if (couponCodeResponse.status?.isSuccess().equals("false", ignoreCase = true)) {
                        showInvalidCodeError(activity)
                        BaseActivity.hideView(activity.binding.progressLayout.root, true)
                    } else {
                        val messageCode = couponCodeResponse.response?.status?.code
                        // Only an inner status code of exactly 200 goes on. A null or any other
                        // code shows the invalid code error.
                        if (messageCode != null && messageCode == 200) {
                            // Only the first coupon is used. A missing or empty coupon list gives
                            // null.
                            val seriesID =
                                couponCodeResponse.response?.coupons?.coupon?.getOrNull(0)?.seriesId
                            // The comparison is by string, so a seriesId of 451 matches an entry
                            // "451". A null seriesId is passed to contains as null.
                            if (allowedPartnerSeriesIDList != null && allowedPartnerSeriesIDList.contains(
                                    seriesID?.toString()
                                )
                            ) {
                                // Card is allowed
                                partnershipViewModel?.checkRedeemable(couponCode, mobileNo.orEmpty())!!
                                    .observe(
                                        activity,
                                        Observer { redeemableResult: Any? ->
                                            val redeemableResponse = redeemableResult as ApiResponse
                                            // Hidden as soon as the redeemable result arrives,
                                            // before any branch, so every outcome below clears the
                                            // progress view.
                                            BaseActivity.hideView(
                                                activity.binding.progressLayout.root,
                                                true
                                            )
                                            if (redeemableResponse.responseBody is RedeemableResponse) {
                                                val response =
                                                    redeemableResponse.responseBody as RedeemableResponse
                                                // Only a success value of "true", ignoring case,
                                                // goes on. A null status or other text shows the
                                                // invalid code error.
                                                if (response.status?.success.equals(
                                                        "true",
                                                        ignoreCase = true
                                                    )
                                                ) {
                                                    val redeemable =
                                                        response.coupons?.redeemable?.isRedeemable
                                                    // A null or empty isRedeemable value shows the
                                                    // invalid code error.
                                                    if (!TextUtils.isEmpty(redeemable)) {
                                                        val redeemable =
                                                            response.coupons?.redeemable?.isRedeemable
                                                        // "true" in any case leads to redeemCoupon2. The
                                                        // final outcome then comes back through the LiveData
                                                        // observed in init, not through this callback.
                                                        if (redeemable.equals(
                                                                "true",
                                                                ignoreCase = true
                                                            )
                                                        ) {
                                                            // This sends the trimmed couponCode used for
                                                            // the lookup.
                                                            partnershipViewModel?.redeemCoupon2(
                                                                couponCode,
                                                                PartnerEnum.PROFILE_PARTNER,
                                                                true
                                                            )
                                                        } else {
                                                            showInvalidCodeError(activity)
                                                        }
                                                    } else {
                                                        showInvalidCodeError(activity)
                                                    }
                                                } else {
                                                    showInvalidCodeError(activity)
                                                }
                                            } else {
                                                showInvalidCodeError(activity)
                                            }
                                        })
                            } else {
                                showInvalidCodeError(activity)
                                BaseActivity.hideView(activity.binding.progressLayout.root, true)
                            }
                        } else {
                            showInvalidCodeError(activity)
                            BaseActivity.hideView(activity.binding.progressLayout.root, true)
                        }
                    }
                } else {
                    // Other body types hide the progress view and go to the API error handling.
                    BaseActivity.hideView(activity.binding.progressLayout.root, true)
                    // Here the progress view is hidden before handleApiError, the reverse of the
                    // order on the redeem path.
                    activity.handleApiError(couponResponse, false)
                }
            })
    }

    /**
     * Recolors the field's stroke and hint with the accent color, then picks the message by
     * country. The name is lowercased before the comparison, so "India" and "INDIA" both match. A
     * null countryInformation or country name gets the partnership message.
     */
    fun showInvalidCodeError(activity: PartnerShipNameActivity) {
        binding.edPartnerShipCodeLayout.setBoxStrokeColor(getColor(ColorIds.colorAccent))
        val csl = ColorStateList.valueOf(getColor(ColorIds.colorAccent))
        binding.edPartnerShipCodeLayout.setHintTextColor(csl)
        val helpText: String?
        if (countryInformation?.countryname?.lowercase(Locale.getDefault()) == "india") {
            helpText = S4_2.p("sh_membership_code_invalid", null, 6)
        } else {
            helpText = S4_2.p("sh_partnership_code_invalid", null, 6)
        }
        binding.edPartnerShipCodeLayout.helperText = helpText
    }

    /**
     * The progress view is hidden first for every value, including null and values with no branch.
     */
    private fun selectPartneshipNameRelatedUi(partnerEnum: PartnerEnum?) {
        hideView(binding.progressLayout.root, true)
        when (partnerEnum) {
            PartnerEnum.REDEEM -> {
                AppPreferences.getInstance()
                // The redeemed flag is saved before the profile edit menu is started.
                AppPreferences.saveBoolean("my_card_partner_redeemed", true)
                ProfileEditMenuActivity.start(this@PartnerShipNameActivity)
            }

            PartnerEnum.ALREADY_REDEEMED -> {
                val helpText = S4_2.p("sh_redeem_coupon_redeemed_error_msg", null, 6)
                // Only the helper text changes here. Unlike showInvalidCodeError, the field is not
                // recolored.
                binding.edPartnerShipCodeLayout.helperText = helpText
            }

            PartnerEnum.INVALID_CODE -> showInvalidCodeError(this@PartnerShipNameActivity)

            else -> {}
        }
    }
}
