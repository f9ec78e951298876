/*
 * Shows the account menu. It binds its views by hand, reveals the rows named in the A/B config's
 * comma-separated menu string, and attaches a click listener to each row. init registers the
 * result launcher and the MFA observer, and shows the scheme expiry from cache or fetches it.
 * onResume refreshes the incomplete-fields badge, reloads loyalty data after a partner redemption
 * and checks MFA registration again. The loyalty loaders fetch programme details through
 * ProfileViewModel, cache the scheme name and end date, and then either show the expiry line or
 * open the partner programme.
 */
package com.cynovia.crm.common.views.activities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.cynovia.crm.R
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.crmModel.responseModel.LoyaltyNameResponse
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import databinding.ActivityProfileEditMenuBinding
import app.ui.binding.ToolbarBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.TrophyProgressBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.CountryNavigation
import java.util.Locale

class ProfileEditMenuActivity :
    BaseActivity() {
    /**
     * Assigned only inside getLayoutId, so any use before that method has run throws.
     */
    lateinit var binding: ActivityProfileEditMenuBinding
    val appPrefsHelper: AppPreferences = AppPreferences.getInstance()
    /**
     * Comma-separated menu keys from config, read by setupInnerMenu. Null or empty leaves every
     * row as laid out.
     */
    var profileInnerMenu: String? = null
    /**
     * DigitalCardDetailsCallback fills these three prefixes from preferences; they stay null until
     * it runs.
     */
    var physicalCardPrefix: String? = null
    var clubCardPrefix: String? = null
    var sgClubCardPrefix: String? = null
    /**
     * Set by DigitalCardDetailsCallback from preferences, with an empty string when nothing is
     * saved.
     */
    var physicalCardNum: String? = null
    var clubCardNum: String? = null
    /**
     * Read from cachedSchemeName in init and onResume and replaced by the loaders. onResume sets
     * it to the text "REDEEMED" after a redemption.
     */
    var schemeName: String? = null
    /**
     * Holds the end date after conversion to DATE_FORMAT_DDMMYYYY with slashes turned into dashes,
     * or the cached copy of that text.
     */
    var schemeEndDate: String? = null
    lateinit var profileViewModel: ProfileViewModel
    lateinit var paymentPinViewModel: PaymentPinViewModel
    /**
     * Copied from my_card_partner_redeemed on each resume. While it is true, loadLoyaltyDetails
     * does not call showPartnerProgram.
     */
    var partnerRedeemed = false
    /**
     * Taken from config in init. When it is true, init shows the digital card number and its copy
     * button.
     */
    var digitalCardVisible = false
    /**
     * Taken from config in init. DigitalCardDetailsCallback dereferences it with !!, so it must be
     * non-null by the time a customer-details reply arrives.
     */
    var cardMigrationType: String? = null
    /**
     * Registered in init. EnableBiometricSuccessAction hands it to the payment PIN screen.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Evaluated once, when the activity object is constructed, from the cached A/B config: the
     * first entry's abconfig data, or null when the list is null or empty. Later changes to the
     * cache are not seen through this field; onResume reads the cache again instead.
     */
    val config: ConfigData? = AppPreferences.getInstance().abConfig?.data
        ?.takeIf { it.isNotEmpty() }
        ?.firstOrNull()
        ?.abconfig
        ?.data

    /**
     * Fetches loyalty details and, when a partner scheme is linked, remembers its name before
     * opening the partner programme.
     */
    fun loadLoyaltyDetails() {
        // Without a stored customer userId nothing is requested.
        val crmUserTokenId = AppPreferences.getCustomer().userId
        if (crmUserTokenId.isNullOrEmpty()) return
        // Each call adds an observer on the returned data. Every emission first runs the progress
        // helper, whatever the body.
        profileViewModel.getLoyaltyDetails2().observe(this) { observerWrapper ->
            val observerResponse = observerWrapper as ApiResponse?
            progressBarComesInVisible(binding.progressLayout.root as FrameLayout, true)
            // Any other body, including null, is ignored apart from the progress call, and no
            // error is shown.
            if (observerResponse?.responseBody is LoyaltyNameResponse) {
                val response = observerResponse.responseBody as LoyaltyNameResponse
                val loyaltyPrograms = response.data
                val linkedPrograms =
                    if (!loyaltyPrograms.isNullOrEmpty()) response.data[0].linkedPartnerPrograms else null
                if (!linkedPrograms.isNullOrEmpty()) {
                    schemeName = linkedPrograms[0].partnerProgramName
                    AppPreferences.saveString(
                        "cachedSchemeName",
                        schemeName
                    )
                    val customers = response.response.customers
                    // The customer is saved only when the nested list has at least one entry, and
                    // only the first entry is kept.
                    if (customers != null && !customers.customer.isNullOrEmpty()) {
                        val customer = response.response.customers.customer.first()
                        AppPreferences.saveCustomer(customer)
                    }
                    if (!partnerRedeemed) {
                        showPartnerProgram()
                    }
                } else {
                    // With no linked programme, schemeName keeps its earlier value, so
                    // showPartnerProgram may still open the cached scheme.
                    if (!partnerRedeemed) {
                        showPartnerProgram()
                    }
                }
            }
        }
    }

    /**
     * Runs only for Singapore, Malaysia and Oman, matched against the raw country name ignoring
     * case. Unlike loadLoyaltyDetails, it ends in showSchemeExpiry instead of opening the partner
     * programme.
     */
    fun loadSgdLoyaltyDetails() {
        if (!"singapore".equals(countryInformation?.countryname, ignoreCase = true) &&
            !"malaysia".equals(countryInformation?.countryname, ignoreCase = true) &&
            !"oman".equals(countryInformation?.countryname, ignoreCase = true)
        ) return
        // As in loadLoyaltyDetails, a missing userId means no request.
        val crmUserTokenId = AppPreferences.getCustomer().userId
        if (crmUserTokenId.isNullOrEmpty()) return
        profileViewModel.getLoyaltyDetails2().observe(this) { observerWrapper ->
            val observerResponse = observerWrapper as ApiResponse?
            progressBarComesInVisible(binding.progressLayout.root as FrameLayout, true)
            if (observerResponse?.responseBody is LoyaltyNameResponse) {
                val response = observerResponse.responseBody as LoyaltyNameResponse
                val loyaltyPrograms = response.data
                // Nothing is cached or shown when there is no loyalty record or no linked
                // programme.
                if (!loyaltyPrograms.isNullOrEmpty()) {
                    val linkedPrograms = response.data[0].linkedPartnerPrograms
                    if (!linkedPrograms.isNullOrEmpty()) {
                        schemeName = linkedPrograms[0].partnerProgramName
                        schemeEndDate =
                            linkedPrograms[0].partnerProgramMembershipEndDate
                        AppPreferences.saveString(
                            "cachedSchemeName",
                            schemeName
                        )
                        // The membership end date is converted from DATE_TIME_FORMAT to
                        // DATE_FORMAT_DDMMYYYY, then every "/" becomes "-". For example, "a/b/c" is
                        // stored as "a-b-c".
                        schemeEndDate = CommonUtils.convertDateFormat(
                            schemeEndDate,
                            CommonUtils.DATE_TIME_FORMAT,
                            CommonUtils.DATE_FORMAT_DDMMYYYY
                        )
                        schemeEndDate = schemeEndDate?.replace("/", "-")
                        // init shows the expiry line straight from this cached value and
                        // cachedSchemeName when both are non-empty, and then skips this request.
                        AppPreferences.saveString(
                            "cachedSchemeNameEndDate",
                            schemeEndDate
                        )
                        // The first returned customer is saved only when the list is present and
                        // non-empty.
                        val customers = response.response.customers
                        if (customers != null && !customers.customer.isNullOrEmpty()) {
                            val customer = response.response.customers.customer.first()
                            AppPreferences.saveCustomer(customer)
                        }
                        // Reached only on this success path; the fields set above supply its text.
                        showSchemeExpiry()
                    }
                }
            }
        }
    }

    /**
     * Opens the partner programme for the lowercased country name whenever schemeName is non-null.
     * An empty string from the cache still counts and is passed through.
     */
    fun showPartnerProgram() {
        if (schemeName != null) {
            CountryNavigation.openPartnerProgramme(
                this,
                countryInformation?.countryname?.lowercase(Locale.getDefault()),
                schemeName,
                PartnerEnum.PROFILE_PARTNER
            )
        }
    }

    // Binds every required child view and reports the first id that is missing.
    override fun getLayoutId(): Int {
        // Each lookup first stores its id in missingId and leaves the run block on a miss, so
        // after the block missingId names the absent view. If arrow3 is missing, missingId is
        // R.id.arrow3 and the exception names that resource.
        val view = layoutInflater.inflate(LayoutIds.indonesia_activity_profile_edit_menu, null, false)
        var missingId = R.id.arrow1
        run {
            val arrow1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow2
            val arrow2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow3
            val arrow3 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow4
            val arrow4 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow5
            val arrow5 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow6
            val arrow6 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.arrow7
            val arrow7 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.btnChangeBLink
            val btnChangeBLink = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.btnCopyDigitalId
            val btnCopyDigitalId = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.btnKrisFlyer
            val btnKrisFlyer = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.btnLoyaltyCardPE
            val btnLoyaltyCardPE = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.btnManagePaymentPin
            val btnManagePaymentPin = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.btnPartnershipProgramPE
            val btnPartnershipProgramPE = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.btnPersonalInformationPE
            val btnPersonalInformationPE = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.btnUpdateBLink
            val btnUpdateBLink = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.change_bonus_link_view
            val changeBonusLinkView =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = ViewIds.edit_toolbar
            val editToolbar = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The toolbar is wrapped in its own binding; ivCircle and view2 are only checked for
            // presence and are not kept.
            ToolbarBinding.bind(editToolbar)
            missingId = ViewIds.ivCircle
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = R.id.kris_flyer_view
            val krisFlyerView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = ViewIds.lblBiometricSubtitle
            val lblBiometricSubtitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.lblBiometricTitle
            val lblBiometricTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.lblDigitalCardNoPEM
            val lblDigitalCardNoPEM = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.loyalty_view
            val loyaltyView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.manage_payment_pin_view
            val managePaymentPinView =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.partner_ship_view
            val partnerShipView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = R.id.personal_info_view
            val personalInfoView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            // The cast throws if the inflated root is not a ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            missingId = ViewIds.progress_layout
            val progressLayout = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The progress layout is wrapped in TrophyProgressBinding, which the activity and
            // DigitalCardDetailsCallback reach through binding.progressLayout.root.
            val progressLayoutBinding = TrophyProgressBinding.bindProgress(progressLayout)
            missingId = ViewIds.redIconContainer
            val redIconContainer = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.scheme_name
            val schemeNameView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = ViewIds.switchBiometric
            val switchBiometric = ViewBindings.findChildViewById<SwitchCompat>(view, missingId) ?: return@run
            missingId = ViewIds.tvIncompleteCount
            val tvIncompleteCount = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = R.id.update_bonus_link_view
            val updateBonusLinkView =
                ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = ViewIds.view2
            ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            missingId = ViewIds.viewBiometric
            val viewBiometric = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            // The constructor takes the views in this fixed order. A new view needs both a lookup
            // above and an argument here.
            binding = ActivityProfileEditMenuBinding(
                rootLayout, arrow1, arrow2,
                arrow3, arrow4, arrow5, arrow6, arrow7,
                btnChangeBLink, btnCopyDigitalId, btnKrisFlyer, btnLoyaltyCardPE, btnManagePaymentPin,
                btnPartnershipProgramPE, btnPersonalInformationPE, btnUpdateBLink, changeBonusLinkView, krisFlyerView,
                lblBiometricSubtitle, lblBiometricTitle, lblDigitalCardNoPEM, loyaltyView,
                managePaymentPinView, partnerShipView, personalInfoView, progressLayoutBinding, redIconContainer,
                schemeNameView, switchBiometric, tvIncompleteCount, updateBonusLinkView,
                viewBiometric
            )
            // On success the binding is stored in viewBinding and the method returns 0 rather than
            // a layout resource id.
            viewBinding = binding
            return 0
        }
        // Reached only when a lookup failed; getResourceName supplies the full resource name for
        // the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Order matters here: profileInnerMenu and paymentPinViewModel are assigned before
     * setupInnerMenu reads them, and the config values are read before the rows they control are
     * shown.
     */
    @SuppressLint("SetTextI18n", "UseSwitchCompatOrMaterialCode")
    override fun init() {
        setupContentView()
        profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        paymentPinViewModel = ViewModelProvider(this)[PaymentPinViewModel::class.java]
        showBackButton(false)
        setToolbarTitle(S4_2.p("sh_my_account", null, 6))
        // Registration stays in init because an ActivityResultLauncher must be registered before
        // the activity reaches STARTED; registering it later, for example from a click, throws.
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // An OK result from the PIN screen checks the biometric switch and closes this
                // menu. Other results leave the switch unchanged.
                binding.switchBiometric.isChecked = true
                finish()
            }
        }
        cardMigrationType = config?.kCardMigrationType
        // A missing config or flag leaves the digital card hidden.
        digitalCardVisible = config?.fetchKAccountDigitalCardNoVisible() ?: false
        profileInnerMenu = config?.fetchProfileInnerMenu()
        // MFA registration is checked only when PIN creation is enabled. Its result arrives
        // through the mfaResult observer below, which hides the progress again.
        if (paymentPinViewModel.isPinCreationEnabled()) {
            showProgress()
            paymentPinViewModel.checkMfaRegistration()
        }
        setupInnerMenu()
        if (digitalCardVisible) {
            // The number is read once here, and the copy button copies this captured value. A
            // later change to the preference shows only after init runs again.
            val digitalCardNum = AppPreferences.prefs.getString("digital_card_num", "")
            binding.lblDigitalCardNoPEM.visibility = View.VISIBLE
            binding.btnCopyDigitalId.visibility = View.VISIBLE
            binding.btnCopyDigitalId.contentDescription =
                S4_2.p("sh_copy", null, 6)
            binding.lblDigitalCardNoPEM.text = S4_2.p(
                "sh_digital_id_android",
                digitalCardNum!!, 4
            )
            binding.lblDigitalCardNoPEM.contentDescription =
                binding.lblDigitalCardNoPEM.text.toString()
            binding.btnCopyDigitalId.setOnClickListener { v: View? ->
                val clipboard =
                    getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData
                    .newPlainText("simple text", digitalCardNum)
                clipboard.setPrimaryClip(clip)
            }
        }
        binding.btnPersonalInformationPE.text = S4_2.p("sh_personal_info", null, 6)
        // Sets the incomplete-fields badge from the stored count; onResume repeats this.
        updateIncompleteCount()
        binding.btnLoyaltyCardPE.setText(
            S4_2.p("sh_profile_shell_go_card", null, 6)
        )
        binding.arrow1.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow2.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow3.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow5.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow4.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow6.contentDescription =
            S4_2.p("sh_next", null, 6)
        binding.arrow7.contentDescription =
            S4_2.p("sh_next", null, 6)
        // Any status code wires the payment PIN row to PinClickListener. The biometric row is
        // revealed and wired only when the device can authenticate and the code is 200. A missing
        // status or code goes to handleApiError, and a body other than LoginResponse is ignored
        // after progress is hidden.
        paymentPinViewModel.mfaResult.observe(
            this
        ) { observerWrapper ->
            val observerResponse = observerWrapper as ApiResponse?
            hideProgress()
            if (observerResponse?.responseBody is LoginResponse) {
                val loginResponse = observerResponse.responseBody as LoginResponse
                if (loginResponse.status != null) {
                    if (loginResponse.status!!.code != null) {
                        val statusCode = loginResponse.status!!.code!!
                        binding.managePaymentPinView.setOnClickListener(
                            PinClickListener(
                                statusCode, observerResponse, this
                            )
                        )

                        val statusCodeInt = loginResponse.status!!.code!!
                        val biometricHelper =
                            BiometricAuthHelper.getInstance(this)
                        if (biometricHelper.canAuthenticate(null) && statusCodeInt == 200) {
                            // The listener is removed before setChecked so that restoring the
                            // saved state does not fire BiometricCheckListener; it is attached
                            // again right after.
                            binding.switchBiometric.setOnCheckedChangeListener(null)
                            progressBarComesInVisible(binding.viewBiometric, false)
                            binding.lblBiometricTitle.text = S4_2.p(
                                "sh_enable_biometrics_title",
                                null, 6
                            )
                            binding.lblBiometricSubtitle.text = S4_2.p(
                                "sh_enable_biometrics_subtitle",
                                null, 6
                            )
                            val secretItem = AuthSession.authSessionRepository.getBiometricCredential()
                            // The switch starts checked when a non-empty biometric credential is
                            // stored.
                            val biometricEnabled =
                                !secretItem.isNullOrEmpty()
                            binding.switchBiometric.setChecked(biometricEnabled)

                            binding.switchBiometric.setOnCheckedChangeListener(
                                BiometricCheckListener(
                                    0,
                                    this,
                                    biometricHelper
                                )
                            )
                        }
                    } else {
                        handleApiError(
                            observerResponse,
                            false
                        )
                    }
                } else {
                    handleApiError(
                        observerResponse,
                        false
                    )
                }
            }
        }
        // All six rows share MenuClickListener; the index 0 to 5 follows the order of the rows
        // wired here, from personal info through to change bonus link.
        binding.personalInfoView.setOnClickListener(
            MenuClickListener(
                this,
                0
            )
        )
        binding.partnerShipView.setOnClickListener(
            MenuClickListener(
                this,
                1
            )
        )
        binding.loyaltyView.setOnClickListener(
            MenuClickListener(
                this,
                2
            )
        )
        binding.krisFlyerView.setOnClickListener(
            MenuClickListener(
                this,
                3
            )
        )
        binding.updateBonusLinkView.setOnClickListener(
            MenuClickListener(
                this,
                4
            )
        )
        binding.changeBonusLinkView.setOnClickListener(
            MenuClickListener(
                this,
                5
            )
        )

        // When both the cached name and end date are non-empty, the expiry line is shown without a
        // request. Otherwise loadSgdLoyaltyDetails fetches them, which only happens for Singapore,
        // Malaysia and Oman.
        schemeName = AppPreferences.prefs.getString("cachedSchemeName", "")
        schemeEndDate =
            AppPreferences.prefs.getString("cachedSchemeNameEndDate", "")
        if (!TextUtils.isEmpty(schemeName) && !TextUtils.isEmpty(schemeEndDate)) {
            showSchemeExpiry()
        } else {
            loadSgdLoyaltyDetails()
        }
    }

    /**
     * Splits profileInnerMenu on commas and handles each known key. Matching is exact and
     * case-sensitive, so unknown keys or keys with spaces, such as " krisflyer", are skipped. For
     * "personalinfo,krisflyer" only the personal info and KrisFlyer rows are passed to the helper;
     * rows not named are left as they are.
     */
    fun setupInnerMenu() {
        if (!profileInnerMenu.isNullOrEmpty()) {
            val split =
                profileInnerMenu!!.split(",".toRegex())
            if (split.isNotEmpty()) {
                for (str in split) {
                    when (str) {
                        "changebonuspin" -> {
                            progressBarComesInVisible(binding.changeBonusLinkView, false)
                            binding.btnChangeBLink.text =
                                S4_2.p("sh_change_bl_card", null, 6)
                        }

                        "krisflyer" -> {
                            progressBarComesInVisible(binding.krisFlyerView, false)
                            binding.btnKrisFlyer.text =
                                S4_2.p("sh_kris_flyer_link_member", null, 6)
                        }

                        "managepaymentpin" -> {
                            // The payment PIN row goes to the helper only when PIN creation is
                            // enabled, but its label is set either way.
                            if (paymentPinViewModel.isPinCreationEnabled()) {
                                progressBarComesInVisible(binding.managePaymentPinView, false)
                            }
                            binding.btnManagePaymentPin.text =
                                S4_2.p("sh_manage_payment_pin", null, 6)
                        }

                        "partnerprogram" -> {
                            progressBarComesInVisible(binding.partnerShipView, false)
                            // India gets its own label; the raw country name is compared ignoring
                            // case.
                            if ("india".equals(countryInformation?.countryname, ignoreCase = true)) {
                                binding.btnPartnershipProgramPE.text =
                                    S4_2.p("sh_shell_memberplus", null, 6)
                            } else {
                                binding.btnPartnershipProgramPE.text =
                                    S4_2.p("sh_partnership_program", null, 6)
                            }
                        }

                        "personalinfo" -> progressBarComesInVisible(binding.personalInfoView, false)
                        "shellgocard" -> progressBarComesInVisible(binding.loyaltyView, false)
                        "updatebonuslink" -> {
                            progressBarComesInVisible(binding.updateBonusLinkView, false)
                            binding.btnUpdateBLink.text = S4_2.p("sh_update_bl_pin", null, 6)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Acts only when config exists and kIsNewHomeUIEnabled is true. The count is compared as a
     * string, so any value other than exactly "0", including an empty one, shows the badge. For
     * example, "3" shows the badge with the text 3.
     */
    fun updateIncompleteCount() {
        config?.let {
            if (it.kIsNewHomeUIEnabled) {
                val count = AppPreferences.prefs.getString("INCOMPLETE_FIELD_COUNT", "0")
                if (count != "0") {
                    binding.redIconContainer.visibility = View.VISIBLE
                    binding.tvIncompleteCount.visibility = View.VISIBLE
                    binding.tvIncompleteCount.text = count
                } else {
                    binding.redIconContainer.visibility = View.GONE
                    binding.tvIncompleteCount.visibility = View.GONE
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        val abConfigResponse: AbConfigResponse? = AppPreferences.getInstance().abConfig
        if (abConfigResponse?.data?.firstOrNull()?.abconfig?.data?.kIsNewHomeUIEnabled == true) {
            AppUtils.updateProfileCompletion()
        }
        updateIncompleteCount()
        // The flag is read on every resume and cleared below, so a redemption is handled once.
        partnerRedeemed = AppPreferences.getBoolean("my_card_partner_redeemed", false)
        schemeName = AppPreferences.prefs.getString("cachedSchemeName", "")
        // After a redemption the loyalty data is reloaded for the country, a message is shown and
        // the flag is cleared. The reload answers later through its observer, so schemeName reads
        // "REDEEMED" until then. partnerRedeemed stays true until the next resume, so that
        // observer skips showPartnerProgram.
        if (partnerRedeemed) {
            if ("singapore".equals(countryInformation?.countryname, ignoreCase = true) ||
                "malaysia".equals(countryInformation?.countryname, ignoreCase = true) ||
                "oman".equals(countryInformation?.countryname, ignoreCase = true)
            ) {
                loadSgdLoyaltyDetails()
            } else {
                loadLoyaltyDetails()
            }
            schemeName = "REDEEMED"
            showMessage(S4_2.p("sh_updated_scheme", null, 6), false)
            AppPreferences.putBoolean("my_card_partner_redeemed", false)
        }
        // When PIN creation is enabled the MFA check runs on every resume, so each result wires
        // the PIN and biometric rows again.
        if (paymentPinViewModel.isPinCreationEnabled()) {
            showProgress()
            paymentPinViewModel.checkMfaRegistration()
        }
    }

    /**
     * Builds "<schemeName> - <expires text> <schemeEndDate>" from the fields, where a null field
     * appears as the text "null". With schemeName "Plus" and schemeEndDate "E", the label reads
     * "Plus - " plus the expires text, a space and "E".
     */
    fun showSchemeExpiry() {
        val schemeView =
            S4_2.p("sh_expires_on", null, 6) +
                    " " + schemeEndDate
        val s = "$schemeName - $schemeView"
        progressBarComesInVisible(binding.schemeName, false)
        binding.schemeName.text = s
    }

    companion object
}
