/*
 * Drives the confirmation step of a catalogue redemption. On each resume it does one of four
 * things: shows the success panel, sets up the Mabuhay account-number form, sends a home-delivery
 * reward to the order overview, or redeems the cart at once. The static companion fields carry the
 * chosen reward, the points and the flow flag in from the launching screen, and they keep the
 * success flag across instances, which is why onResume checks that flag first. redeemApiCall
 * either hands off to OTP verification when the country enables redeem auth, or builds a
 * RewardIssueRequest from the shared cart and observes the view model's result. A 200 status leads
 * to showSuccessScreen; other codes either set a result code and finish or go to handleApiError.
 * binding is lateinit and assigned in getLayoutId, so that must happen before init, onResume or
 * either launcher callback touches it.
 */
package com.cynovia.crm.common.views.activities.catalogue

import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.VocSurveyBinding
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.enums.ProfileEnum
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.requestModel.LoginApiParameter
import com.cynovia.crm.common.crmModel.requestModel.OtpApiParameter
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.request.AddressField
import com.cynovia.crm.common.model.request.Params
import com.cynovia.crm.common.model.request.RewardIssueRequest
import com.cynovia.crm.common.model.request.Rewards
import com.cynovia.crm.common.model.response.CatalogueCartModel
import com.cynovia.crm.common.model.response.config.DataItem
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.model.response.reward_issue.RewardIssueResponse
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.view_models.CatalogueViewModel
import com.cynovia.crm.common.views.activities.OTPActivity
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.activities.apprating.InAppRatingDialog
import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.model.ApiResponse
import config.CountryUtils
import crash.CrashReporter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class CatalogueRedeemActivity : BaseActivity() {
    /**
     * Companion fields are static, so they outlive this activity and are shared with whatever
     * screen sets them before launch. This class never resets selectedReward, points or
     * isMabuhayMilesFlow. It sets redeemSucceeded to false in onBackPressed and in the two
     * success-panel click handlers defined here.
     */
    companion object {
        @JvmField
        var selectedReward: RewardList? = null
        @JvmField
        var points: Int? = null
        @JvmField
        var isMabuhayMilesFlow = false
        @JvmField
        var redeemSucceeded: Boolean? = false

        /** The same flag as [redeemSucceeded], under the name the OTP screen sets. */
        var isRedeemSuccessful: Boolean?
            get() = redeemSucceeded
            set(value) {
                redeemSucceeded = value
            }
    }

    /**
     * Assigned in getLayoutId. Reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiLayoutBinding
    /**
     * Copied from BaseActivity.customer in init. The OTP path dereferences it and its mobile with
     * !!, so it has to be set before redeem auth runs.
     */
    var customer: Customer? = null
    private var catalogueViewModel: CatalogueViewModel? = null
    @JvmField
    var cartModel: CatalogueCartModel? = null

    /**
     * Set from the country config in init; it stays false when that config is missing.
     */
    private var redeemAuthEnabled = false
    /**
     * Null when the preference chain yields null; showSuccessScreen treats null like false.
     */
    private var bonusLinkEnabled: Boolean? = null
    /**
     * Lets the in-app rating dialog appear at most once, until the flags are cleared on leaving.
     */
    private var ratingDialogShown: Boolean? = false
    /**
     * Stops a second observer being added to redeemPointsLiveData when redeemApiCall runs again. A
     * second observer would run the response handler twice per result.
     */
    private var redeemObserverAdded = false
    /**
     * Stops repeated resumes on the direct path from sending the redemption more than once.
     */
    private var redeemRequested = false

    // Launched for home delivery orders
    val resultLauncher = registerForActivityResult(
       ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (isMabuhayMilesFlow) {
            // In the Mabuhay flow RESULT_OK continues to the redemption request; any other code
            // finishes with RESULT_CANCELED.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    Log.d("REDEEM_FLOW", "Payment successful!")
                    redeemApiCall()
                }
                RESULT_CANCELED -> {
                    Log.d("REDEEM_FLOW", "Payment cancelled by user")
                    setResult(RESULT_CANCELED, Intent())
                    finish()
                }
                else -> {
                    Log.e("REDEEM_FLOW", "Payment failed")
                    setResult(RESULT_CANCELED, Intent())
                    finish()
                }
            }
        } else {
            // The home-delivery order screen answers with "order_result" (success, error, back).
            RedeemResultCallback(this, 0).onActivityResult(result)
        }
    }
    // Launched when no delivery address is stored
    private val settingsLauncher = registerForActivityResult(
       ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The resume that follows this result re-runs the checks, so a newly stored address
            // leads on to the delivery step without a manual retry.
            Log.d("REDEEM_FLOW", "Returned from Settings. Re-checking address...")
        } else {
            // Any result other than RESULT_OK, including the user backing out, ends the redemption
            // instead of leaving this screen without an address.
            setResult(RESULT_CANCELED, Intent())
            finish()
        }
    }

    /** The redeem action of CatalogueRedeemClickListener's default kind: sends the redemption. */
    fun onActionClicked() = redeemApiCall()

    /**
     * Called from the direct resume path, the Mabuhay submit button, resultLauncher's RESULT_OK
     * and onActionClicked. Both paths first call hideView on the progress view with false. The OTP
     * path calls it again with true before navigating, and the request path does so when the
     * response arrives.
     */
    private fun redeemApiCall() {
        hideView(
            (binding.imageItem as TrophyProgressBinding).secondView as View,
            false
        )

        // With redeem auth on, the reward request is not sent from here; the OTP parameters are
        // handed to CommonNavigation.openOtp instead.
        if (countryInformation != null && redeemAuthEnabled) {
            AppPreferences.getInstance()
            // A blank or absent id is replaced with a random UUID and saved, so later OTP requests
            // from this install reuse the same deviceId.
            var deviceId = AppPreferences.prefs.getString("deviceId", "")
            if (deviceId.isNullOrBlank()) {
                deviceId = UUID.randomUUID().toString()
                AppPreferences.saveString(
                    "deviceId",
                    deviceId
                )
            }
            // Only mobile, deviceId and brand are filled, and key is set to null; these values are
            // then copied into the OTP parameters.
            val loginApiParameter = LoginApiParameter()
            val apiMobileNum = customer!!.mobile
            loginApiParameter.mobile = apiMobileNum
            loginApiParameter.deviceId = deviceId
            loginApiParameter.brand = countryInformation?.brandname
            loginApiParameter.key = null


            val otpApiParameter = OtpApiParameter()
            otpApiParameter.mobile = loginApiParameter.mobile
            otpApiParameter.brand = loginApiParameter.brand
            // The displayed number puts the country code in front of the stored mobile minus its
            // first two characters. For example, code "+00" with mobile "001234" gives "+00 1234".
            val idForDisplay = countryInformation?.countrycode + " " + customer!!.mobile!!.substring(2)
            otpApiParameter.mobileTemp = idForDisplay
            otpApiParameter.deviceId = loginApiParameter.deviceId
            hideView((binding.imageItem as TrophyProgressBinding).secondView as View, true)
            // Backing out of the OTP screen closes this screen too (OTPActivity.onBackPressed).
            OTPActivity.activeInstance = this
            CommonNavigation.openOtp(
                this,
                otpApiParameter,
                false,
                true
            )

        } else {
            // Each selected cart item becomes one Rewards entry and one remark segment. An empty
            // or null cart gives an empty list and empty notes.
            val rewards = ArrayList<Rewards>()
            val orderRemarkBuilder = StringBuilder()
            cartModel?.let {
                it.selectedItems?.forEach { reward ->
                    val rewardObj = Rewards()
                    // reward.id is dereferenced with !!, so a cart item without an id throws here
                    // before any request is sent.
                    rewardObj.rewardId = reward.id!!
                    rewardObj.quantity = reward.quantity

                    if (isMabuhayMilesFlow) {
                        // In the Mabuhay flow every reward carries the same account number, taken
                        // from the form field's current text.
                        rewardObj.customField = AddressField(mabuhayAccountNumber = "${(binding.leadingItem as TextInputEditText).text}")
                    }

                    rewards.add(rewardObj)
                    // Each item adds quantity, "x", name, "-", subTotal and a comma. For example,
                    // 2 of " Mug " at subtotal 300, then 1 "Cap" at 150, gives "2x Mug-300,1x
                    // Cap-150,". The %d slots take integral quantity and subTotal values.
                    orderRemarkBuilder.append(
                        String.format(
                            Locale.getDefault(),
                            "%dx %s-%d,",
                            reward.quantity,
                            reward.name?.trim(),
                            reward.subTotal
                        )
                    )
                }
            }
            // Removes only the final comma, turning the example into "2x Mug-300,1x Cap-150". The
            // emptiness check keeps deleteCharAt from getting -1 on an empty cart.
            if (orderRemarkBuilder.isNotEmpty()) orderRemarkBuilder.deleteCharAt(orderRemarkBuilder.length - 1)


            val rewardIssueRequest = RewardIssueRequest()
            rewardIssueRequest.notes = orderRemarkBuilder.toString()
            // Whole seconds since the epoch as text; for example, 1234567 ms gives "1234".
            rewardIssueRequest.transactionNumber = "${System.currentTimeMillis() / 1000}"
            val date = Date()
            // A formatting failure is recorded and leaves redemptionTime unset; the request is
            // still sent.
            try {
                rewardIssueRequest.redemptionTime = CommonUtils.dateTimeFormat.format(date)
            } catch (e: java.lang.Exception) {
                CrashReporter.getInstance().recordException(e)
            }
            rewardIssueRequest.rewards = rewards
            // The match ignores case, so "KRISFLYR" also qualifies. params carries the customer's
            // last name, which may be null.
            if (selectedReward?.type.equals("krisFlyr", ignoreCase = true)) {
                rewardIssueRequest.params = Params(customer?.lastname)
                // The time is formatted again with the pattern from the A/B config. If that
                // pattern is null or invalid, the SimpleDateFormat constructor throws, the error
                // is recorded and the default-format time set above stays.
                try {
                    val krisFlyrDateFormat =
                        AppPreferences.getInstance().abConfig.data?.get(0)?.abconfig?.data?.getkKrishFlyrDateFormat()
                    rewardIssueRequest.redemptionTime =
                        SimpleDateFormat(krisFlyrDateFormat, Locale.getDefault()).format(date)
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                }
            }

            // The request is sent before the observer is attached. LiveData hands its latest value
            // to a newly attached observer, so a result published in between is still delivered.
            catalogueViewModel?.redeemPoints2(null, rewardIssueRequest)
            // Reads and sets the flag together, so only the first call attaches the observer.
            // Later calls rely on the observer already bound to this activity's lifecycle.
            val addObserver = !redeemObserverAdded
            redeemObserverAdded = true
            if (addObserver) catalogueViewModel?.redeemPointsLiveData?.observe(this, FunctionObserver({ result ->
                val response = result as ApiResponse
                hideView(
                    (binding.imageItem as TrophyProgressBinding).secondView as View,
                    true
                )
                // A body that is not a RewardIssueResponse, or one without a status code, goes to
                // handleApiError and the screen stays open.
                if (response.responseBody is RewardIssueResponse) {
                    val bodyObj = response.responseBody as RewardIssueResponse
                    if (bodyObj.status?.code != null) {
                        if (bodyObj.status.code == 200) {
                            // The static flag is set before the panel is shown. A later resume of
                            // this or a new instance then shows success again instead of
                            // redeeming.
                            redeemSucceeded = true
                            showSuccessScreen()
                        } else if (bodyObj.status.code == 618 || bodyObj.status.code == 8003) {
                            val intent = Intent()
                            setResult(400, intent)
                            finish()
                        } else if (bodyObj.status.code == 8004 || (bodyObj.status.code == 1010 && bodyObj.status.partnerError != null && bodyObj.status.partnerError.codes.isNotEmpty())) {
                            // A missing, empty or non-numeric code list throws inside this try and
                            // is ignored, so handleApiError and finish still run. When
                            // partnerError is null, no result code is set here.
                            try {
                                var errorCode: String? = null
                                if (bodyObj.status.partnerError != null) {
                                    errorCode = bodyObj.status.partnerError.codes?.get(0)
                                }
                                val intent = Intent()
                                if (errorCode != null) {
                                    setResult(errorCode.toInt(), intent)
                                }
                            } catch (ignored: Exception) {
                            }
                            handleApiError(response, false)
                            finish()
                        } else {
                            // Any other status code reports the error and leaves the screen open.
                            handleApiError(response, false)
                        }

                    } else {
                        handleApiError(response, false)
                    }
                } else {
                    handleApiError(response, false)
                }
            }, 0))
        }
    }

    /**
     * Turns the confirmation screen into the success panel. It runs after a 200 status and again
     * on every resume while redeemSucceeded is true, so each step here repeats on such resumes;
     * only the rating dialog is guarded.
     */
    @SuppressLint("StringFormatInvalid")
    private fun showSuccessScreen() {
        (binding.detailItem as Group).visibility = View.GONE
        // Shown at most once per success, until ratingDialogShown is cleared on leaving, and only
        // when the play_store_app_rating check on the next line comes out false.
        if (ratingDialogShown == false) {
            if (!V2_2.u("play_store_app_rating", false)) {
                val inAppRatingDialog = InAppRatingDialog()
                inAppRatingDialog.show(supportFragmentManager, inAppRatingDialog.tag)
                ratingDialogShown = true
            }
        }
        // Work is enqueued on each call, including the repeat calls from onResume.
        ApiWorkScheduler.enqueueApiWork(
            this@CatalogueRedeemActivity,
            true,
            true,
            true,
            "",
            false
        )
        // The success panel uses a white background, the same colour the Mabuhay form sets in
        // onResume.
        binding.rootView.setBackgroundColor(
            getColor(
                ColorIds.white
            )
        )

        hideView((binding.trailingItem as VocSurveyBinding).commentInput, false)
        (binding.trailingItem as VocSurveyBinding).questionLabel.text =
            S4_2.p("sh_success_redemption_details")
        (binding.trailingItem as VocSurveyBinding).stepLabel.text =
            S4_2.p("sh_purchased_items")
        (binding.trailingItem as VocSurveyBinding).satisfactionLabel.text =
            String.format("%s x %s", selectedReward?.quantity, selectedReward?.title)
        (binding.trailingItem as VocSurveyBinding).commentSubtitle.text = "-" + points?.let {
            S4_2.p("sh_s_points", it)
        }
        // With the bonus link on, the remaining-points label is passed to hideView with true
        // instead of being filled. Otherwise it shows the cart's remainingPoints, and it is left
        // untouched when cartModel is null.
        if (bonusLinkEnabled == true) {
            hideView(
                (binding.trailingItem as VocSurveyBinding).commentLabel,
                true
            )
        } else {
            cartModel?.let {
                (binding.trailingItem as VocSurveyBinding).commentLabel.text =
                    S4_2.p(
                        "sh_remaining_points_android",
                        it.remainingPoints
                    )
            }
        }

        // itemsList is cast to MaterialButton so its text can be set per reward type.
        val btn = (binding.trailingItem as VocSurveyBinding).itemsList as MaterialButton

        // Header and button text depend on the trimmed, lower-cased type: shell, krisflyr or
        // partner. Any other type keeps the layout's own texts.
        if (selectedReward?.type?.lowercase(Locale.getDefault())?.trim() == "shell") {
            (binding.trailingItem as VocSurveyBinding).headerLabel.text =
                S4_2.p("sh_catalogue_redeem_success_msg")
            btn.text = S4_2.p("sh_view_in_my_card")
        } else if (selectedReward?.type?.lowercase(Locale.getDefault())
                ?.trim() == "krisFlyr".lowercase(Locale.getDefault())
        ) {
            (binding.trailingItem as VocSurveyBinding).headerLabel.text =
                S4_2.p("sh_catalogue_redeem_kris_success_msg")
            btn.text = S4_2.p("sh_view_redemptions")
        } else if (selectedReward?.type?.lowercase(Locale.getDefault())
                ?.trim() == "partner"
        ) {
            (binding.trailingItem as VocSurveyBinding).headerLabel.text =
                S4_2.p("sh_catalogue_redeem_partner_success_msg")
            btn.text = S4_2.p("sh_go_to_offers")
        }

        (binding.trailingItem as VocSurveyBinding).commentGroup.contentDescription =
            S4_2.p("sh_talkback_dismiss")
        // Calls the superclass directly, so this class's onBackPressed and its close event do not
        // run; the flags are cleared here. The launching intent is returned with RESULT_OK.
        (binding.trailingItem as VocSurveyBinding).commentGroup.setOnClickListener {
            ratingDialogShown = false
            redeemSucceeded = false
            val prevIntent = intent
            setResult(RESULT_OK, prevIntent)
            super@CatalogueRedeemActivity.onBackPressed()
            finish()
        }
        (binding.trailingItem as VocSurveyBinding).itemsList.setOnClickListener {
            // The same type tests choose where the button leads. Shell opens the dashboard with 2,
            // krisflyr opens the redemptions profile list, and partner opens the dashboard with 3.
            // Any other type only closes this screen.
            if (selectedReward?.type?.lowercase(Locale.getDefault())?.trim() == "shell") {
                CountryNavigation.openDashboard(this@CatalogueRedeemActivity, countryInformation?.countryname?.lowercase(Locale.ROOT), 2)
            } else if (selectedReward?.type?.lowercase(Locale.getDefault())
                    ?.trim() == "krisFlyr".lowercase(Locale.getDefault())
            ) {
                CommonNavigation.openProfileList(this@CatalogueRedeemActivity, ProfileEnum.REDEMPTIONS, false)

            } else if (selectedReward?.type?.lowercase(Locale.getDefault())
                    ?.trim() == "partner"
            ) {
                CountryNavigation.openDashboard(this@CatalogueRedeemActivity, countryInformation?.countryname?.lowercase(Locale.ROOT), 3)
            }
            // Clears the static flags and returns RESULT_OK the same way as the close icon, so a
            // later launch starts a fresh redemption.
            ratingDialogShown = false
            redeemSucceeded = false
            val prevIntent = intent
            setResult(RESULT_OK, prevIntent)
            super@CatalogueRedeemActivity.onBackPressed()
            finish()

        }

        // Runs last so that, for mabuhay_miles rewards, its header text and click listener replace
        // those set above by the type checks.
        if (selectedReward?.group == "mabuhay_miles") {
            (binding.trailingItem as VocSurveyBinding).headerLabel.text =
                S4_2.p("sh_catalogue_redeem_mabuhay_success_msg")
            ((binding.trailingItem as VocSurveyBinding).itemsList as MaterialButton).text = S4_2.p("sh_view_redemptions")
            (binding.trailingItem as VocSurveyBinding).itemsList.setOnClickListener(CatalogueRedeemClickListener(this, 1))
        }
    }

    /**
     * Reads shared state into fields and logs the confirm page view. It touches binding, so it
     * relies on getLayoutId having run.
     */
    override fun init() {
        customer = BaseActivity.customer
        // ViewModelProvider scopes the view model to this activity, so it and its
        // redeemPointsLiveData survive configuration changes.
        catalogueViewModel = ViewModelProvider(this).get(CatalogueViewModel::class.java)
        cartModel = CatalogueCartModel.getInstance()
        // Only the first entry of the country data list is read. A null list, entry or config
        // leaves redeemAuthEnabled false.
        val countryConfigData =
            (CountryUtils.getCountryDataList()?.get(0) as DataItem?)?.abconfig?.data
        if (countryConfigData != null) {
            redeemAuthEnabled = countryConfigData.fetchcatalogueredeemauth()
        }
        bonusLinkEnabled =
            AppPreferences.getInstance().abConfig?.data?.get(0)?.abconfig?.data?.fetchKBonusLinkEnabled()

        hideView(
            (binding.imageItem as TrophyProgressBinding).secondView as View,
            true
        )
        // The event carries one parameter: the key V2_2.f returns for this event, mapped to the
        // reward title, or to empty text when no reward is set.
        val eHelper = HashMap<String, String>()
        eHelper[V2_2.f(
            FirebaseEvent.ConfirmRedeemSwipePageview,
            0
        )] =
            selectedReward?.title ?: ""
        FirebaseTracker.getInstance().trackEvent(
            FirebaseEvent.ConfirmRedeemSwipePageview,
            eHelper
        )
    }

    /**
     * Close analytics is sent only after a successful redemption. In every case the static flags
     * are cleared and the screen finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (redeemSucceeded == true) {
            val eHelper = HashMap<String, String>()
            val event = FirebaseEvent.ConfirmRedeemCloseClick
            val titleKey = V2_2.f(event, 0)
            // The map key is whatever V2_2.g returns when given the map, the title key, the title
            // and the event; its value is the text "true".
            eHelper[V2_2.g(
                eHelper,
                titleKey,
                selectedReward?.title ?: "",
                event,
                1
            )] = "true"
            FirebaseTracker.getInstance().trackEvent(
                event,
                eHelper
            )
        }
        ratingDialogShown = false
        redeemSucceeded = false
        finish()
    }

    /**
     * This runs on every resume, including the one after settingsLauncher's result. The success check comes
     * first so a finished redemption is shown instead of started again.
     */
    override fun onResume() {
        super.onResume()
        if (redeemSucceeded == true) {
            showSuccessScreen()
        } else {
            // The Mabuhay form is set up again on every resume that has not yet succeeded, and the
            // text watcher is added again each time. Redemption starts only from the submit
            // button.
            if (isMabuhayMilesFlow) {
                setButtonState(binding.secondaryView as MaterialButton, this, false)
                binding.rootView.setBackgroundColor(
                    getColor(
                        ColorIds.white
                    )
                )
                (binding.trailingItem as VocSurveyBinding).commentInput.visibility = View.GONE
                (binding.includedItem as ToolbarBinding).backButton.visibility = View.VISIBLE

                setTitleText(S4_2.p("sh_mabuhay_miles_title"))
                binding.titleText.text =
                    S4_2.p("sh_mabuhay_miles_subtitle")
                (binding.subtitleView as TextInputLayout).placeholderText =
                    S4_2.p("sh_mabuhay_miles_placeholder")
                (binding.leadingItem as TextInputEditText).requestFocus()
                (binding.secondaryView as MaterialButton).text = S4_2.p("sh_submit")

                (binding.includedItem as ToolbarBinding).backButton.setOnClickListener {
                    onBackPressed()
                }
                // Submit is enabled for 1 to 20 characters.
                (binding.leadingItem as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 5))

                (binding.secondaryView as MaterialButton).setOnClickListener {
                    // Hides the soft keyboard using the button's window token before sending the
                    // redemption.
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((binding.secondaryView as MaterialButton).windowToken, 0)
                    redeemApiCall()
                }
            } else {
                (binding.detailItem as Group).visibility = View.GONE
                // Connectivity means the active network reports NET_CAPABILITY_INTERNET. No active
                // network, or no such capability, ends the screen with result code 500.
                val cm =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities =
                    if (activeNetwork != null) cm.getNetworkCapabilities(activeNetwork) else null
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    // home_delivery rewards are never redeemed directly from here. They need a
                    // stored address and go through the order overview, whose result comes back
                    // through resultLauncher.
                    if (selectedReward?.group == "home_delivery") {
                        AppPreferences.getInstance()
                        // The address is the value of the first custom field named "address" on
                        // the stored customer. Null fields or an empty value count as no address.
                        val addressField = AppPreferences.getCustomer().customFields?.field
                            ?.firstOrNull { it.name == "address" }
                        val shippingFormAddressField = addressField?.value
                        if (!shippingFormAddressField.isNullOrEmpty()) {
                            selectedReward?.let {
                                // Name, description and type fall back to empty text; the reward's
                                // quantity and the static points are passed on.
                                PumpAndOrderNavigation.openOrderOverview(
                                    this,
                                    it.name ?: "",
                                    it.quantity,
                                    it.description ?: "",
                                    it.type ?: "",
                                    points,
                                    resultLauncher
                                )
                            }

                        } else {

                            // The resume after settingsLauncher re-runs this check once the address has been
                            // stored.
                            S4_2.t(this, true, settingsLauncher)

                        }
                    } else {

                        if (!redeemRequested) {
                            redeemRequested = true
                            redeemApiCall()
                        }
                    }
                } else {
                    setResult(500, Intent())
                    finish()
                }
            }
        }
    }

    /**
     * Inflates the layout without a parent and binds every required view by id. It stores the
     * combined binding in both binding and viewBinding, and returns 0. Any missing id throws a
     * NullPointerException that names the resource.
     */
    override fun getLayoutId(): Int {
        val rootView = layoutInflater.inflate(LayoutIds.activity_catalogue_redeem, null, false)
        val btnConfirm = ViewBindings.findChildViewById<MaterialButton>(rootView, ViewIds.btnConfirm)
            ?: throw missingViewError(rootView, ViewIds.btnConfirm)
        val edMabuhayMilesNumber =
            ViewBindings.findChildViewById<TextInputEditText>(rootView, ViewIds.edMabuhayMilesNumber)
                ?: throw missingViewError(rootView, ViewIds.edMabuhayMilesNumber)
        val layoutMabuhayMilesNumber =
            ViewBindings.findChildViewById<TextInputLayout>(rootView, ViewIds.layoutMabuhayMilesNumber)
                ?: throw missingViewError(rootView, ViewIds.layoutMabuhayMilesNumber)
        val mabuhayGroup = ViewBindings.findChildViewById<Group>(rootView, ViewIds.mabuhayGroup)
            ?: throw missingViewError(rootView, ViewIds.mabuhayGroup)
        // The inflated root is cast to ConstraintLayout and passed as both the first and the sixth
        // argument of MultiLayoutBinding.
        val rootLayout = rootView as ConstraintLayout
        val progressLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.progress_layout)
            ?: throw missingViewError(rootView, ViewIds.progress_layout)
        val progressBinding = TrophyProgressBinding.bind(progressLayout)
        val successLayout = ViewBindings.findChildViewById<View>(rootView, ViewIds.successLayout)
            ?: throw missingViewError(rootView, ViewIds.successLayout)

        // Views of the included success layout
        val btnClose = ViewBindings.findChildViewById<ImageView>(successLayout, ViewIds.btn_close)
            ?: throw missingViewError(successLayout, ViewIds.btn_close)
        val btnRedeem = ViewBindings.findChildViewById<MaterialButton>(successLayout, ViewIds.btn_redeem)
            ?: throw missingViewError(successLayout, ViewIds.btn_redeem)
        val constraintLayout3 =
            ViewBindings.findChildViewById<ConstraintLayout>(successLayout, ViewIds.constraintLayout3)
                ?: throw missingViewError(successLayout, ViewIds.constraintLayout3)
        val guideline = ViewBindings.findChildViewById<Guideline>(successLayout, ViewIds.guideline)
            ?: throw missingViewError(successLayout, ViewIds.guideline)
        val remainingPoints = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.remaining_points)
            ?: throw missingViewError(successLayout, ViewIds.remaining_points)
        val rewardDesc = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.reward_desc)
            ?: throw missingViewError(successLayout, ViewIds.reward_desc)
        val rewardImage = ViewBindings.findChildViewById<ImageView>(successLayout, ViewIds.reward_image)
            ?: throw missingViewError(successLayout, ViewIds.reward_image)
        val rewardTitle = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.reward_title)
            ?: throw missingViewError(successLayout, ViewIds.reward_title)
        val successRoot = successLayout as ConstraintLayout
        val successMsg = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.success_msg)
            ?: throw missingViewError(successLayout, ViewIds.success_msg)
        val successTitle = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.title)
            ?: throw missingViewError(successLayout, ViewIds.title)
        val titleDesc = ViewBindings.findChildViewById<TextView>(successLayout, ViewIds.title_desc)
            ?: throw missingViewError(successLayout, ViewIds.title_desc)
        val view3 = ViewBindings.findChildViewById<View>(successLayout, ViewIds.view3)
            ?: throw missingViewError(successLayout, ViewIds.view3)
        // showSuccessScreen and onResume read this binding through binding.trailingItem and cast
        // some of its members to MaterialButton, so the view types passed here have to match those
        // casts.
        val successBinding = VocSurveyBinding(
            successRoot, btnClose, btnRedeem,
            constraintLayout3, guideline, remainingPoints, rewardDesc, rewardImage,
            rewardTitle, successRoot, successMsg, successTitle, titleDesc,
            view3
        )

        val toolbarView = ViewBindings.findChildViewById<View>(rootView, ViewIds.tbr)
            ?: throw missingViewError(rootView, ViewIds.tbr)
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        val tvTitle = ViewBindings.findChildViewById<TextView>(rootView, ViewIds.tvTitle)
            ?: throw missingViewError(rootView, ViewIds.tvTitle)
        // The casts in the rest of the class depend on the views and bindings handed over here,
        // for example imageItem to TrophyProgressBinding and includedItem to ToolbarBinding.
        binding = MultiLayoutBinding(
            rootLayout, btnConfirm, edMabuhayMilesNumber,
            layoutMabuhayMilesNumber, mabuhayGroup, rootLayout, progressBinding, successBinding, toolbarBinding,
            tvTitle
        )
        // The same object is also handed to BaseActivity through its viewBinding property.
        viewBinding = binding
        return 0
    }

    /**
     * Builds the error from the resource name of the missing id, looked up through the view's
     * resources.
     */
    private fun missingViewError(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
