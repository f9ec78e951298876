/*
 * The activity shows the account menu, whose rows come from a comma-separated config string, and
 * keeps single rows in step with values cached in AppPreferences. init reads the config, starts
 * the MFA check, builds the menu, and then either refreshes the scheme row from cache or fetches
 * loyalty partner details. Network results arrive through LiveData observers that save values to
 * preferences and then call refreshMenuItem, so the adapter rebinds just that row. The biometric
 * switch goes live when the MFA status is 200; turning it on runs biometric authentication and
 * then the payment PIN screen through resultLauncher. The card callbacks sort card numbers by
 * prefix into preferences and pick the next screen by country.
 */
package com.cynovia.crm.common.views.activities.profileeditmenu

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.BaseResponse
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.crmModel.responseModel.LoyaltyNameResponse
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.enums.PhysicalCardEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.AuthSession
import com.cynovia.crm.common.helper.BiometricAuthHelper
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CustomerDetailsResponse
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.scheme_status.PhysicalCardStatusResponse
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.onboarding.UnifiedOnBoardingActivity
import com.cynovia.crm.common.views.activities.profLoyaltyCard.PhysicalCardDetailActivity
import com.cynovia.crm.common.views.activities.profLoyaltyCard.ProfileCardFlowActivity
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import com.cynovia.crm.common.views.ota.UseBioMetricsConfirmationActivity
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity
import com.cynovia.crm.common.helper.PumpAndOrderNavigation
import com.cynovia.crm.singapore.views.activities.loyaltyCard.LoyaltyCardActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.ui.binding.InfoOffersBinding
import app.ui.binding.TrophyProgressBinding
import java.util.Locale

/**
 * Menu rows are identified only by string keys such as "linkloyaltycard", and the adapter receives
 * this activity as its EditMenuCallback.
 */
class ProfileEditMenuActivity : BaseActivity(), EditMenuCallback {

    /**
     * Both view models are scoped to this activity by the viewModels delegate and are created on
     * first access.
     */
    val profileViewModel: ProfileViewModel by viewModels()
    val paymentPinViewModel: PaymentPinViewModel by viewModels()

    /**
     * Assigned in getLayoutId, so every view access depends on the base class calling that first.
     */
    lateinit var binding: InfoOffersBinding

    /**
     * The three prefixes are filled by loadCardPrefixes just before card numbers are classified;
     * until then they are null.
     */
    var physicalCardPrefix: String? = null
    var physicalCardNum: String? = null
    var clubCardPrefix: String? = null
    var clubCardNum: String? = null
    var sgClubCardPrefix: String? = null
    /**
     * A value of "Pro" makes onResume fetch the digital card. It is set to "REDEEMED" after a
     * redemption and overwritten by each loyalty response; openPartnerProgram passes it on.
     */
    var schemeName: String? = null
    var schemeEndDate: String? = null
    /**
     * Mirrors the "my_card_partner_redeemed" preference as read in onResume; while true,
     * loadLoyaltyDetails does not open the partner programme.
     */
    var partnerRedeemed = false
    var digitalCardNoVisible = false
    var kCardMigrationType: String? = null
    var menuAdapter: ProfileEditMenuAdapter? = null
    /**
     * Set from the status code of the latest MFA LoginResponse.
     */
    var statusCode: Int? = null
    /**
     * The latest MFA response, kept so that the confirmation screen opened after a validated PIN
     * can receive it.
     */
    var paymentPinResponse: ApiResponse? = null
    var alertDialog: AlertDialog? = null
    /**
     * Assigned at the end of init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    val prefs = AppPreferences.getInstance()
    /**
     * Evaluated once when the activity is constructed, from the first AB config entry; null when
     * the list is null or empty, so later config changes are not seen through this field.
     */
    val configData: ConfigData? =
        if (!prefs.getAbConfig().data.isNullOrEmpty()) {
            prefs.getAbConfig().data?.get(0)?.abconfig?.data
        } else {
            null
        }

    companion object {
        /** Opens the profile edit menu. */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(android.content.Intent(context, ProfileEditMenuActivity::class.java))
        }

        /** Same as start, under the name some callers use. */
        @JvmStatic
        fun launch(context: android.content.Context) = start(context)

        /**
         * Each prefix falls back to an empty string when nothing is stored.
         */
        private fun loadCardPrefixes(activity: ProfileEditMenuActivity) {
            activity.clubCardPrefix =
                AppPreferences.prefs.getString("club_card_prefix", "")
            activity.physicalCardPrefix =
                AppPreferences.prefs.getString("physical_card_prefix", "")
            activity.sgClubCardPrefix =
                AppPreferences.prefs.getString("sg_club_card_prefix", "")
        }

        /**
         * Logs the toggle first, then either starts enabling or deletes stored credentials.
         * Turning it off deletes without asking for confirmation.
         */
        @JvmStatic
        fun onBiometricToggled(
            activity: ProfileEditMenuActivity,
            biometricAuthManager: BiometricAuthHelper,
            isChecked: Boolean
        ) {
            if (isChecked) {
                FirebaseTracker.getInstance().logEvent(FirebaseEvent.BIOMETRIC_SETTING_TOGGLED_ON)
            } else {
                FirebaseTracker.getInstance().logEvent(FirebaseEvent.BIOMETRIC_SETTING_TOGGLED_OFF)
            }
            if (isChecked) {
                activity.enableBiometric(biometricAuthManager)
            } else {
                // Remove the stored biometric credentials of the current user
                val authSessionRepository = AuthSession.authSessionRepository
                // For a userId of "42", the entries "42_v2" and "42" are both removed from the
                // credential map, and the map is written back only when it was not null. Any
                // exception from the repository is ignored, so the switch stays off either way.
                try {
                    val credentials = authSessionRepository.getCredentials()
                    val userId = AppPreferences.getCustomer().userId
                    if (userId != null) {
                        credentials?.remove(userId + "_v2")
                        credentials?.remove(userId)
                    }
                    if (credentials != null) {
                        authSessionRepository.saveCredentials(credentials)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * The binding is created here and published through viewBinding; the returned id is 0.
     */
    override fun getLayoutId(): Int {
        binding = InfoOffersBinding.inflateEditMenu(layoutInflater)
        viewBinding = binding
        return 0
    }

    /**
     * On success the payment PIN screen is launched through resultLauncher. On failure the switch
     * is reset; because the listener set in init is attached, that reset also runs
     * onBiometricToggled with false, which logs the off event and clears stored credentials.
     */
    private fun enableBiometric(biometricAuthManager: BiometricAuthHelper) {
        biometricAuthManager.authenticate(
            this,
            {
                PumpAndOrderNavigation.askPaymentPin(this, true, resultLauncher)
            },
            {
                (binding.badge as SwitchCompat).isChecked = false
                showMessage(S4_2.p("sh_biometric_validation_failed"), false)
            }
        )
    }

    /**
     * Order matters: setupMenu must build menuAdapter before refreshMenuItem is used below, and
     * resultLauncher is registered last, before any switch change can use it.
     */
    override fun init() {
        disableScreenshotCapture(false)
        setTitleText(S4_2.p("sh_my_account"))
        kCardMigrationType = configData?.kCardMigrationType
        digitalCardNoVisible = configData?.fetchKAccountDigitalCardNoVisible() == true
        configData?.fetchProfileInnerMenu()
        // The MFA check runs only when PIN creation is enabled; its result reaches the mfaResult
        // observer registered below.
        if (paymentPinViewModel.isPinCreationEnabled()) {
            hideProgressBar()
            paymentPinViewModel.checkMfaRegistration()
        }
        // The digital ID shows only when the config flag is true; the number comes from the
        // preference that GetDigitalCardDetailsCallback writes.
        if (digitalCardNoVisible) {
            val digitalCardNum =
                AppPreferences.prefs.getString("digital_card_num", "")
            (binding.button as TextView).visibility = View.VISIBLE
            binding.image.visibility = View.VISIBLE
            val contentDescription = S4_2.p("sh_copy")
            // The button's content description, set just after this, is copied from its text
            // before that text is replaced by the digital ID label.
            binding.image.contentDescription = contentDescription
            (binding.button as TextView).contentDescription =
                (binding.button as TextView).text.toString()
            (binding.button as TextView).text = S4_2.p("sh_digital_id_android", digitalCardNum!!)
            binding.image.setOnClickListener {
                copyToClipboard(digitalCardNum)
            }
        }
        fetchCardImages()
        setupMenu()
        // The observer is registered once, and every later checkMfaRegistration call, including
        // the one in each onResume, delivers here. A body that is not a LoginResponse only hides
        // the progress bar.
        paymentPinViewModel.mfaResult.observe(this) { result ->
            val response = result as ApiResponse?
            hideProgressBar()
            if (response?.responseBody is LoginResponse) {
                val loginResponse: LoginResponse = response.responseBody as LoginResponse

                // A missing status or status code goes to handleApiError; otherwise the code and
                // response are kept.
                if (loginResponse.status != null && loginResponse.status!!.code != null) {
                    statusCode = loginResponse.status?.code

                    paymentPinResponse = response
                    val code = loginResponse.status!!.code!!
                    val biometricAuthManager = BiometricAuthHelper.getInstance(this)
                    // The switch is set up only when the device can authenticate and the code is
                    // exactly 200; for a code such as 401, the texts and listener stay untouched.
                    if (biometricAuthManager.canAuthenticate(null) && code == 200) {
                        (binding.badge as SwitchCompat).setOnCheckedChangeListener(null)
                        hideView(binding.count, false)
                        binding.title.text =
                            S4_2.p("sh_enable_biometrics_title")
                        binding.subtitle.text =
                            S4_2.p("sh_enable_biometrics_subtitle")
                        // The switch starts on when a non-empty biometric credential is stored.
                        // The listener was removed just before this, so restoring the state does
                        // not run onBiometricToggled; it is attached again afterwards.
                        val pin: String? = AuthSession.authSessionRepository.getBiometricCredential()
                        val isChecked = !pin.isNullOrEmpty()
                        (binding.badge as SwitchCompat).isChecked = isChecked
                        (binding.badge as SwitchCompat).setOnCheckedChangeListener { _, checked ->
                            onBiometricToggled(this, biometricAuthManager, checked)
                        }
                    }
                } else {
                    handleApiError(response, false)
                }
            }
        }
        // Both cached values must be non-empty to skip the network. For example, a cached name of
        // "Pro" with an empty end date still triggers loadPartnerProgramDetails.
        val cachedSchemeName =
            AppPreferences.prefs.getString("cachedSchemeName", "")
        val cachedSchemeNameEndDate =
            AppPreferences.prefs.getString("cachedSchemeNameEndDate", "")
        if (TextUtils.isEmpty(cachedSchemeName).not() &&
            TextUtils.isEmpty(cachedSchemeNameEndDate).not()
        ) {
            // menuAdapter already exists here because setupMenu ran above, so the row lookup can
            // find "viewyourscheme".
            refreshMenuItem("viewyourscheme")
        } else {
            loadPartnerProgramDetails()
        }
        // A validated PIN ("Success" from ValidatePaymentPinActivity) opens the confirmation with
        // paymentPinResponse, the latest MFA response kept by the observer above.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                // The PIN, e-mail and info screens' results (back, blocked, created, ...).
                app.dispatch.ModeDispatcher(this, 0).onActivityResult(result)
                if (result.resultCode == Activity.RESULT_OK && result.data?.getStringExtra("validate_pin_result") == "Success") {
                    UseBioMetricsConfirmationActivity.create(
                        context = this,
                        isFromDashboard = true,
                        loginResponse = paymentPinResponse,
                        dimBackground = true,
                        dismissDialogAutometically = true
                    )
                }
            }
    }

    /**
     * The work runs on every resume, including the first one right after init.
     */
    override fun onResume() {
        super.onResume()
        // schemeName is compared before it is re-read from "cachedSchemeName" further down, so
        // this uses the value left by an earlier resume or loyalty response; on the very first
        // resume it may still be null.
        if (schemeName == "Pro") {
            profileViewModel.getDigitalCard().observe(this) { result ->
                val response = result as ApiResponse?
                loadCardPrefixes(this)
                if (response != null && response.responseBody is CustomerDetailsResponse) {
                    (response.responseBody as CustomerDetailsResponse).let {
                        if (it.cardDetails != null &&
                            it.cardDetails.size > 0
                        ) {
                            // Only PHYSICAL cards are considered. With an ACTIVE card A and a
                            // SUSPENDED card B, B is stored with the suspended label; with
                            // neither, the three keys are cleared. An empty or null card list
                            // leaves the saved values as they were.
                            val cardDetails = it.cardDetails.filter { it.type == "PHYSICAL" }
                                .toMutableList()
                            // A suspended card takes precedence over an active one
                            val displayCard =
                                cardDetails.find { it.statusInfo.label == "SUSPENDED" }
                                    ?: cardDetails.find { it.statusInfo.label == "ACTIVE" }
                            if (displayCard !== null) {
                                val label =
                                    if (displayCard.statusInfo?.label == "SUSPENDED") {
                                        "sh_suspended_card_label"
                                    } else {
                                        "sh_active_card_label"
                                    }

                                AppPreferences.saveString(
                                    "cardStatus",
                                    S4_2.p(label)
                                )
                                AppPreferences.saveString(
                                    "cardNumber",
                                    displayCard.cardNumber
                                )
                                AppPreferences.saveString(
                                    "cardType",
                                    displayCard.type
                                )
                                refreshMenuItem("linkloyaltycard")
                            } else {
                                AppPreferences.saveString("cardStatus", "")
                                AppPreferences.saveString("cardNumber", "")
                                AppPreferences.saveString("cardType", "")
                                refreshMenuItem("linkloyaltycard")
                            }
                        }
                    }
                }
            }
        }
        // The AB config is read fresh here, unlike configData, which is fixed at construction.
        AppPreferences.getInstance().getAbConfig()?.data?.firstOrNull()?.abconfig?.data?.let {
            if (it.kIsNewHomeUIEnabled) {
                AppUtils.updateProfileCompletion()
                refreshMenuItem("personalinfo")
            }
        }

        // The redeemed flag is handled once: it is reset to false below, so the message and reload
        // happen on one resume only.
        partnerRedeemed =
            AppPreferences.getBoolean("my_card_partner_redeemed", false)

        schemeName = AppPreferences.prefs.getString("cachedSchemeName", "")

        if (partnerRedeemed) {
            // Singapore, Malaysia and Oman (case-insensitive) only refresh the partner and scheme
            // rows; other countries go through loadLoyaltyDetails, which rebuilds the menu.
            // Because partnerRedeemed is true here, that path does not open the partner programme.
            if (countryInformation?.countryname.equals(
                    "singapore",
                    true
                ) || countryInformation?.countryname.equals(
                    "malaysia", true
                ) || countryInformation?.countryname.equals(
                    "oman",
                    true
                )
            ) {
                loadPartnerProgramDetails()
            } else {
                loadLoyaltyDetails()
            }
            // This value holds only until a loyalty response arrives and replaces it with the
            // program name.
            schemeName = "REDEEMED"
            showMessage(S4_2.p("sh_updated_scheme"), false)
            AppPreferences.saveBoolean(
                "my_card_partner_redeemed",
                false
            )
        }
        // Repeats the MFA check on each resume, so a first launch checks twice, once from init and
        // once here.
        if (paymentPinViewModel.isPinCreationEnabled()) {
            hideProgressBar()
            paymentPinViewModel.checkMfaRegistration()
        }
    }


    /**
     * Implements Function1 so an instance can be passed wherever an (ApiResponse) -> Unit lambda
     * is expected. Only a "DELETED" status acts; any other status or body type is ignored.
     */
    inner class RemovePhysicalCardCallback : Function1<ApiResponse, Unit> {
        override fun invoke(apiResponse: ApiResponse) {
            if (apiResponse.responseBody is PhysicalCardStatusResponse) {
                val statusLabelInfo =
                    (apiResponse.responseBody as PhysicalCardStatusResponse).statusLabelInfo
                if (statusLabelInfo?.status == "DELETED") {
                    Toast.makeText(
                        S4_2.k(),
                        S4_2.p("sh_link_physical_card_deleted_successfully_toast"),
                        Toast.LENGTH_SHORT
                    ).show()

                    // Only the number and status are cleared; "cardType" keeps its previous value.
                    AppPreferences.saveString("cardNumber", "")
                    AppPreferences.saveString("cardStatus", "")
                    refreshMenuItem("linkloyaltycard")
                }
            }
        }

    }

    /**
     * Sorts each card number into a preference by prefix, then reads the physical and club numbers
     * back and chooses a screen by country. Non-empty numbers are checked in order: "D", then the
     * physical prefix, then the club prefixes, so a number matching an earlier prefix never
     * reaches a later branch. A later card with the same key overwrites an earlier one.
     */
    inner class GetDigitalCardDetailsCallback : Function1<ApiResponse, Unit> {

        override fun invoke(response: ApiResponse) {
            if (response.responseBody is CustomerDetailsResponse) {
                loadCardPrefixes(this@ProfileEditMenuActivity)
                (response.responseBody as CustomerDetailsResponse).let {
                    if (it.cardDetails != null && !it.cardDetails.isEmpty()) {
                        for (cardDetail in it.cardDetails) {
                            if (TextUtils.isEmpty(cardDetail.cardNumber).not()) {
                                // Digital and physical cards are stored only when
                                // statusInfo.status is ACTIVE, ignoring case. Club cards are
                                // checked on statusInfo.label being ONBOARDED instead.
                                if (cardDetail.cardNumber.startsWith("D")) {
                                    if (cardDetail.statusInfo.status.equals(
                                            "ACTIVE",
                                            ignoreCase = true
                                        )
                                    )
                                        AppPreferences.saveString(
                                            "digital_card_num",
                                            cardDetail.cardNumber
                                        )
                                } else if (cardDetail.cardNumber.startsWith(physicalCardPrefix!!)) {
                                    if (cardDetail.statusInfo.status.equals(
                                            "ACTIVE",
                                            ignoreCase = true
                                        )
                                    )
                                        AppPreferences.saveString(
                                            "physical_card_num",
                                            cardDetail.cardNumber
                                        )
                                } else if (cardDetail.cardNumber.startsWith(clubCardPrefix!!) || cardDetail.cardNumber.startsWith(sgClubCardPrefix!!)) {
                                    if (cardDetail.statusInfo.label.equals(
                                            "ONBOARDED",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AppPreferences.saveString(
                                            "club_card_num",
                                            cardDetail.cardNumber
                                        )
                                    } else if (cardDetail.cardNumber.startsWith(sgClubCardPrefix!!) &&
                                        cardDetail.statusInfo.label.equals(
                                            "ONBOARDED",
                                            ignoreCase = true
                                        )
                                    ) {
                                        AppPreferences.saveString(
                                            "club_card_num",
                                            cardDetail.cardNumber
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Keys that no card matched keep their earlier stored values, so the numbers read
                // next can come from a previous fetch.
                hideView((binding.label as TrophyProgressBinding).getRoot(), true)
                physicalCardNum =
                    AppPreferences.prefs.getString("physical_card_num", "")
                clubCardNum = AppPreferences.prefs.getString("club_card_num", "")
                val migrationType = kCardMigrationType!!
                val clubNum = clubCardNum
                val physicalNum = physicalCardNum
                // The country name is lowercased with the default locale before CountryNavigation
                // maps it to a key.
                val country = CountryNavigation.countryKey(
                    countryInformation?.countryname?.lowercase(Locale.getDefault())
                )
                if (!TextUtils.isEmpty(country) && country != null) {
                    // Countries outside both lists open nothing.
                    when (country) {
                        "singapore", "malaysia" -> {
                            // For Singapore and Malaysia, a stored club number opens the loyalty
                            // card screen; without one, the partner onboarding starts.
                            if (!TextUtils.isEmpty(clubNum)) {
                                val intent = Intent(
                                    this@ProfileEditMenuActivity,
                                    LoyaltyCardActivity::class.java
                                )
                                intent.putExtra(null, PhysicalCardEnum.PROFILE_CLUB_FLOW)
                                startActivity(intent)
                            } else {
                                UnifiedOnBoardingActivity.start(
                                    this@ProfileEditMenuActivity,
                                    PartnerEnum.PROFILE_PARTNER
                                )
                            }
                        }

                        "indonesia", "oman", "india", "thailand", "philippines" -> {
                            // The "clubsmart" migration type (any case) needs both a club and a
                            // physical number before showing card details. Otherwise a physical
                            // number alone is enough. For example, clubsmart with an empty club
                            // number and physical "P1" opens ProfileCardFlowActivity.
                            if (!TextUtils.isEmpty(migrationType) && migrationType.equals(
                                    "clubsmart",
                                    ignoreCase = true
                                )
                            ) {
                                if (!TextUtils.isEmpty(clubNum) && !TextUtils.isEmpty(physicalNum)) {
                                    PhysicalCardDetailActivity.start(
                                        this@ProfileEditMenuActivity,
                                        physicalNum
                                    )
                                } else {
                                    // profile flow
                                    val intent = Intent(
                                        this@ProfileEditMenuActivity,
                                        ProfileCardFlowActivity::class.java
                                    )
                                    startActivity(intent)
                                }
                            } else {
                                if (!TextUtils.isEmpty(physicalNum)) {
                                    PhysicalCardDetailActivity.start(
                                        this@ProfileEditMenuActivity,
                                        physicalNum
                                    )
                                } else {
                                    // profile flow
                                    val intent = Intent(
                                        this@ProfileEditMenuActivity,
                                        ProfileCardFlowActivity::class.java
                                    )
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }
            } else {
                // Any body other than CustomerDetailsResponse hides the same view and goes to
                // handleApiError.
                hideView((binding.label as TrophyProgressBinding).getRoot(), true)
                handleApiError(response, false)
            }
        }
    }

    /**
     * Does nothing when the customer has no userId. Only the first linked program of the first
     * data entry is used.
     */
    fun loadLoyaltyDetails() {
        val userId = AppPreferences.getCustomer().userId
        if (!userId.isNullOrEmpty()) {
            profileViewModel.getLoyaltyDetails2().observe(this) { result ->
                val response = result as ApiResponse?
                hideView((binding.label as TrophyProgressBinding).getRoot(), true)
                if (response?.responseBody is LoyaltyNameResponse) {
                    (response.responseBody as LoyaltyNameResponse).let { loyaltyNameResponse ->
                        if (!loyaltyNameResponse.data.isNullOrEmpty() &&
                            !loyaltyNameResponse.data[0].linkedPartnerPrograms.isNullOrEmpty()
                        ) {

                            schemeName =
                                loyaltyNameResponse.data[0].linkedPartnerPrograms!![0].partnerProgramName
                            schemeEndDate =
                                loyaltyNameResponse.data[0].linkedPartnerPrograms!![0].partnerProgramMembershipEndDate
                            schemeEndDate = CommonUtils.convertDateFormat(
                                schemeEndDate,
                                CommonUtils.DATE_TIME_FORMAT,
                                CommonUtils.DATE_FORMAT_DDMMYYYY
                            )
                            // The end date is reformatted from DATE_TIME_FORMAT to
                            // DATE_FORMAT_DDMMYYYY, then every slash becomes a dash before caching.
                            schemeEndDate = schemeEndDate?.replace("/", "-")
                            AppPreferences.saveString(
                                "cachedSchemeName",
                                schemeName
                            )
                            AppPreferences.saveString(
                                "cachedSchemeNameEndDate",
                                schemeEndDate
                            )
                            // The menu is rebuilt after the new name is cached, so whether
                            // "linkloyaltycard" is kept reflects the new scheme.
                            setupMenu()
                            // The first customer in the response replaces the saved customer; null
                            // or empty lists leave it unchanged.
                            if ((loyaltyNameResponse.response.customers != null)) {
                                if ((loyaltyNameResponse.response.customers.customer != null) && !loyaltyNameResponse.response.customers.customer.isEmpty()) {
                                    AppPreferences.saveCustomer(
                                        loyaltyNameResponse.response.customers.customer[0]
                                    )
                                }
                            }

                            // Both branches open the partner programme unless a redemption is
                            // being handled. When no program is linked, schemeName keeps its
                            // earlier value, and openPartnerProgram does nothing if that is null.
                            if (!partnerRedeemed) openPartnerProgram()
                        } else {
                            if (!partnerRedeemed)
                                openPartnerProgram()
                        }
                    }
                }
            }


        }
    }

    /**
     * Parses and caches like loadLoyaltyDetails, but neither rebuilds the menu nor navigates; it
     * only rebinds the two rows. Without a linked program, nothing is cached or refreshed.
     */
    fun loadPartnerProgramDetails() {
        val userId = AppPreferences.getCustomer().userId
        if (!userId.isNullOrEmpty()) {
            profileViewModel.getLoyaltyDetails2().observe(this) { result ->
                val response = result as ApiResponse?
                hideView((binding.label as TrophyProgressBinding).getRoot(), true)
                if (response?.responseBody is LoyaltyNameResponse) {
                    (response.responseBody as LoyaltyNameResponse).let { loyaltyNameResponse ->
                        if (!loyaltyNameResponse.data.isNullOrEmpty() &&
                            !loyaltyNameResponse.data[0].linkedPartnerPrograms.isNullOrEmpty()
                        ) {
                            schemeName =
                                loyaltyNameResponse.data[0].linkedPartnerPrograms!![0].partnerProgramName
                            schemeEndDate =
                                loyaltyNameResponse.data[0].linkedPartnerPrograms!![0].partnerProgramMembershipEndDate
                            schemeEndDate = CommonUtils.convertDateFormat(
                                schemeEndDate,
                                CommonUtils.DATE_TIME_FORMAT,
                                CommonUtils.DATE_FORMAT_DDMMYYYY
                            )
                            schemeEndDate = schemeEndDate?.replace("/", "-")
                            AppPreferences.saveString(
                                "cachedSchemeName",
                                schemeName
                            )
                            AppPreferences.saveString(
                                "cachedSchemeNameEndDate",
                                schemeEndDate
                            )
                            if ((loyaltyNameResponse.response.customers != null)) {
                                if ((loyaltyNameResponse.response.customers.customer != null) && !loyaltyNameResponse.response.customers.customer.isEmpty()) {
                                    AppPreferences.saveCustomer(
                                        loyaltyNameResponse.response.customers.customer[0]
                                    )
                                }
                            }
                            refreshMenuItem("partnerprogram")
                            refreshMenuItem("viewyourscheme")

                        }
                    }
                }

            }
        }
    }

    /**
     * No-op while schemeName is null; the country name is passed lowercased with the default
     * locale.
     */
    fun openPartnerProgram() {
        schemeName?.let {
            CountryNavigation.openPartnerProgramme(
                this,
                countryInformation?.countryname?.lowercase(Locale.getDefault()),
                it,
                PartnerEnum.PROFILE_PARTNER
            )
        }
    }

    /**
     * The first item whose key equals title is rebound. For items ["personalinfo",
     * "linkloyaltycard"] and "linkloyaltycard", notifyItemChanged(1) runs; an unknown key or a
     * null adapter does nothing.
     */
    fun refreshMenuItem(title: String) {
        val index = menuAdapter?.items?.indexOfFirst { it == title }
        if (index != null && index != -1) {
            menuAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * Keys come from splitting the config string on commas with no trimming, so they must match
     * exactly. For "personalinfo,linkloyaltycard,biometric" with a cached scheme other than "Pro",
     * the list becomes ["personalinfo"].
     */
    fun setupMenu() {
        val itemsStringPem = configData?.fetchProfileInnerMenu()
        val itemsPemList = itemsStringPem?.split(",")
        val menuList = itemsPemList?.toMutableList()

        if (menuList != null && menuList.contains("linkloyaltycard")) {
            // Reads the cached scheme from preferences, not the schemeName field, so it reflects
            // what the last loyalty response saved.
            if (AppPreferences.prefs.getString(
                    "cachedSchemeName",
                    ""
                ) != "Pro"
            ) {
                // scheme not pro
                menuList.remove("linkloyaltycard")
            } else {
                // scheme Pro
                profileViewModel.getDigitalCard().observe(this) { result ->
                    val response = result as ApiResponse?
                    loadCardPrefixes(this)
                    // Same card selection as in onResume: a suspended PHYSICAL card beats an
                    // active one, and no match clears the three keys.
                    if (response != null && response.responseBody is CustomerDetailsResponse) {
                        (response.responseBody as CustomerDetailsResponse).let {
                            if (it.cardDetails != null &&
                                it.cardDetails.size > 0
                            ) {

                                val cardDetails = it.cardDetails.filter { it.type == "PHYSICAL" }
                                    .toMutableList()
                                // A suspended card takes precedence over an active one
                                val displayCard =
                                    cardDetails.find { it.statusInfo.label == "SUSPENDED" }
                                        ?: cardDetails.find { it.statusInfo.label == "ACTIVE" }

                                if(displayCard !== null){
                                    val label = if(displayCard.statusInfo?.label ==  "SUSPENDED") { "sh_suspended_card_label"
                                    }
                                    else {
                                        "sh_active_card_label"
                                    }

                                    AppPreferences.saveString(
                                        "cardStatus",
                                        S4_2.p(label)
                                    )
                                    AppPreferences.saveString(
                                        "cardNumber",
                                        displayCard.cardNumber
                                    )
                                    AppPreferences.saveString(
                                        "cardType",
                                        displayCard.type
                                    )
                                    refreshMenuItem("linkloyaltycard")
                                }
                                else {
                                        AppPreferences.saveString("cardStatus", "")
                                        AppPreferences.saveString("cardNumber", "")
                                        AppPreferences.saveString("cardType", "")
                                        refreshMenuItem("linkloyaltycard")
                                    }
                            }
                        }
                    }
                }
            }
        }
        // When menuList is null, nothing is removed and the adapter below becomes null.
        if (!paymentPinViewModel.isPinCreationEnabled() && menuList != null) {
            // Removes the "Manage Payment PIN" item from the menu if PIN creation is disabled
            menuList.remove("managepaymentpin")
        }
        // "biometric" is always removed from the list, whatever the config holds.
        menuList?.remove("biometric")


        // A new adapter replaces any previous one on each call, so refreshMenuItem afterwards
        // works against the rebuilt list.
        menuAdapter = menuList?.let {
            ProfileEditMenuAdapter(ArrayList(it), this)
        }
        (binding.card as RecyclerView).layoutManager = LinearLayoutManager(this@ProfileEditMenuActivity)
        (binding.card as RecyclerView).adapter = menuAdapter
    }


}
