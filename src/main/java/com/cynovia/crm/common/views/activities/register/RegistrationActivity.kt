/*
 * Drives account creation: it builds a form from the visible sections of the registration config,
 * keeps the answers in the companion's static maps, and runs a chain of checks before the customer
 * is created. Within this class the chain runs checkEmailExistence, then referralCheck when no
 * email is entered, then checkConsentAndSetButtonState, then showSubscriptionScreen, whose buttons
 * call addCustomer. For a new sign-up, addCustomer posts a CustomerRequest and passes a successful
 * reply to AddCustomerHandler. For a logged-in user it calls subscribe instead, whose result
 * triggers linkCustomer and then the physical-card screen, updateCustomer or the onboarding flow.
 * The companion fields are static and outlive any one activity instance, so init resets them
 * first.
 */
package com.cynovia.crm.common.views.activities.register

import com.cynovia.crm.common.views.activities.offers.FunctionObserver
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.LiveDataResponsePoster
import retrofit2.Response
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiFactory
import app.resources.R
import app.ui.binding.ActivityRegistrationBinding
import app.ui.binding.TrophyProgressBinding
import app.ui.binding.SubscriptionLayoutBinding
import app.ui.binding.ToolbarBinding
import app.util.Logger2
import app.util.ValidationResult
import com.telverix.hydra.android.sdk.HydraInstances
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import com.cynovia.crm.common.model.response.regConfig.RegConfigResponse
import com.google.android.gms.internal.measurement.V2_2
import app.util.MobileNumberValidator
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.config.ConfigLoader
import com.cynovia.crm.common.config.ConfigViewModel
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.request.CustomerRequest
import com.cynovia.crm.common.model.request.ExtendedFields
import com.cynovia.crm.common.model.request.IdentifiersItem
import com.cynovia.crm.common.model.request.LoyaltyInfo
import com.cynovia.crm.common.model.request.ProfilesItem
import com.cynovia.crm.common.model.response.config.DataItem
import com.cynovia.crm.common.model.response.regConfig.FieldsItem
import com.cynovia.crm.common.model.response.regConfig.SectionsItem
import com.cynovia.crm.common.model.response.regConfig.Tncversion
import com.cynovia.crm.common.services.ApiWorkScheduler
import com.cynovia.crm.common.view_models.RegistrationViewModel
import com.cynovia.crm.common.view_models.SettingViewModel
import com.cynovia.crm.common.views.activities.onboarding.LinkPhysicalCardActivity
import config.ApiConfig
import config.CountryUtils
import crash.CrashReporter
import java.text.ParseException
import java.util.Date
import java.util.regex.Pattern

/**
 * The activity is both listener interfaces; init hands itself to SectionsAdapter as its listener.
 */
class RegistrationActivity : BaseActivity(), FieldListener, SelectionListener {

    val registrationViewModel: RegistrationViewModel by viewModels()
    val configViewModel: ConfigViewModel by viewModels()
    val settingViewModel: SettingViewModel by viewModels()

    lateinit var binding: ActivityRegistrationBinding

    /**
     * linkCustomer logs the SIGN_UP event only when this is non-empty.
     */
    var intentSource: String? = null
    /**
     * Filled from AppPreferences in init. linkCustomer reads it for the physical-card flag and
     * showSubscriptionScreen reads it for the expiry flag.
     */
    var abConfigResponse: com.cynovia.crm.common.model.response.config.AbConfigResponse? = null

    /**
     * Set in showSubscriptionScreen. Only a value of true lists the subscription section's
     * checkboxes; null and false behave the same.
     */
    var showSubscriptionExpiry: Boolean? = null

    /**
     * checkConsentAndSetButtonState reads this. An existing user reaches the subscription screen
     * only when emailCheckPending and emailValid are both true.
     */
    @JvmField
    var isExistingUser = false
    @JvmField
    var emailCheckPending = false
    /**
     * Passed in A, B, C order to postSubscriptions2 by subscribe. Each subscription-screen button
     * can overwrite all three before addCustomer runs.
     */
    var subscribeFlagA = false
    var subscribeFlagB = false
    var subscribeFlagC = false
    /**
     * Assigned only inside the config observer in init. showSubscriptionScreen reads it when the
     * expiry flag is true, so in that case the registration config must have arrived before that
     * screen is shown.
     */
    lateinit var sectionsItemList: List<SectionsItem?>
    @JvmField
    var fieldsAdapter: SectionsAdapter? = null
    /**
     * onBackPressed does nothing while this is false. subscribe and the logged-in path in init
     * clear it, and showCreateAccountButton sets it again.
     */
    @JvmField
    var canGoBack = true
    /**
     * Maps an option's dependsOn value to the labels of the visible options that carry it. For
     * example, two visible options with dependsOn "k" give one entry under "k" holding both
     * labels.
     */
    val dependentFieldOptions = HashMap<String, List<String?>>()
    @JvmField
    val sectionFields = ArrayList<FieldsItem>()
    @JvmField
    val currentOptions = ArrayList<String?>()
    @JvmField
    val tncVersionList = ArrayList<Tncversion>()
    /**
     * Compared with each section's sectionType to find the section whose fields become
     * subscription checkboxes.
     */
    val sectionTypeSubscription = "subscription"

    companion object {
        /**
         * Written by start before the activity is created, because the Intent carries no extras.
         * Only true selects the logged-in path; null behaves like false.
         */
        @JvmField
        var userLoggedIn: Boolean? = null
        @JvmField
        var nameRegex: String? = null
        /**
         * Sent as the parameter value of the SignupBackButtonClick event in onBackPressed.
         */
        @JvmField
        var backButtonSource = ""
        /**
         * Form answers by field key. addCustomer reads firstName, lastName, dob, state, city,
         * governance, vehicle, referral, email, birth_month and gender, and an absent key counts
         * as "". The checks may overwrite a value with "emailFailed" or "referralFailed".
         */
        @JvmField
        val formData = HashMap<String, String?>()
        /**
         * referralCheck puts a referral error here after a 404, then refreshes the list.
         */
        @JvmField
        val fieldErrors: HashMap<String, String> = HashMap()
        /**
         * One of the conditions checkConsentAndSetButtonState needs before the subscription
         * screen. checkEmailExistence clears it when the email fails the pattern.
         */
        @JvmField
        var emailValid = false
        /**
         * Reset to 0 in init and whenever an email fails the pattern check.
         */
        @JvmField
        var emailAttempts = 0
        @JvmField
        var isSubmitting = false
        @JvmField
        var retryCount = 0
        /**
         * One entry per configured vehicle, in config order, holding S4_2.p of its localeKey.
         * vehicleTypeLabels maps that same text to the vehicle's apiValue.
         */
        @JvmField
        val vehicleTypeKeys = ArrayList<String?>()
        @JvmField
        val vehicleTypeLabels = HashMap<String?, String?>()
        @JvmField
        // Keyed by adapter position: the text of each form row.
        val fieldStates = HashMap<Any, String?>()

        /**
         * Opens registration. userLoggedIn is true when a logged-in customer completes onboarding
         * and false for a new sign-up; init reads it from the companion.
         */
        @JvmStatic
        fun start(context: Context, userLoggedIn: Boolean) {
            Companion.userLoggedIn = userLoggedIn
            context.startActivity(Intent(context, RegistrationActivity::class.java))
        }

        /**
         * Alias of start; it behaves the same.
         */
        @JvmStatic
        fun launch(context: Context, userLoggedIn: Boolean) = start(context, userLoggedIn)

        /**
         * Alias of start; it behaves the same.
         */
        @JvmStatic
        fun startRegistration(context: Context, userLoggedIn: Boolean) = start(context, userLoggedIn)

        /**
         * Reads the first country entry. A null list or any null link in the chain gives false.
         * Only null is guarded before get(0), so the list must not be empty.
         */
        fun isConsentCheckboxEnabled(): Boolean {
            val countryData: DataItem? =
                CountryUtils.getCountryDataList()?.get(0)
            return countryData?.abconfig
                ?.data
                ?.kRegCheckboxConsentEnabled == true
        }
    }

    /**
     * Resets the shared form state, asks for the registration config, and builds the form adapter
     * when the config arrives. It also wires the buttons and consent box, then splits into the
     * logged-in subscription path or the new-sign-up title setup.
     */
    override fun init() {
        abConfigResponse = AppPreferences.getInstance()
            .abConfig
        nameRegex = S4_2.p("sh_name_regex")
        val streing = S4_2.p("sh_reg_checkbox_title")
        binding.tvCheckBox.text = streing
        // The companion fields are static, so answers, errors and counters from an earlier
        // registration would otherwise carry into this one.
        isSubmitting = false
        formData.clear()
        fieldErrors.clear()
        emailAttempts = 0
        fieldStates.clear()
        hideView(binding.progressLayout1.root, userLoggedIn == true)
        vehicleTypeKeys.clear()
        vehicleTypeLabels.clear()

        // This local shadows the abConfigResponse property assigned above and reads the same
        // preference.
        val abConfigResponse =
            AppPreferences.getInstance().abConfig
        val vehicles = abConfigResponse
            .data
            ?.get(0)
            ?.abconfig
            ?.data
            ?.kVehiclesTypes

        // A null or empty vehicle list leaves both vehicle collections empty after the clears
        // above.
        if (!vehicles.isNullOrEmpty()) {
            vehicles.forEach { vehicle ->
                vehicleTypeLabels[S4_2.p(vehicle?.localeKey)] = vehicle?.apiValue
                vehicleTypeKeys.add(S4_2.p(vehicle?.localeKey))
            }
        }

        // The config is requested first and then observed. LiveData gives a new observer its
        // latest value, so a reply that arrived in between is still handled.
        configViewModel.configState.fetchConfig(Config.REGISTRATION_CONFIG)
        configViewModel.homeConfigData.observe(this)
        { resource ->
            val regConfig = (resource as? RegConfigResponse)?.data?.getOrNull(0)?.registrationconfig
            val data = regConfig?.registration?.sections
            // Null sections and sections whose visible is not true are dropped. sortedBy places a
            // null order before any number, so orders 2, null, 1 come out as null, 1, 2.
            sectionsItemList =
                data?.filter { it?.visible == true }?.sortedBy { it?.order }.orEmpty()
            // T&C versions come with the registration config, whichever sections are visible.
            tncVersionList.addAll(regConfig?.tncversions.orEmpty())
            // sectionFields and tncVersionList are appended to on each emission and are not
            // cleared in this observer.
            sectionsItemList.mapNotNull { item ->
                item?.fields
            }.forEach { fields ->
                sectionFields.addAll(fields.filterNotNull())
            }
            // For each field, only options whose visibility is "show" count. They are grouped by
            // dependsOn, and groups with a null or empty dependsOn are dropped. For example,
            // visible X and Y with dependsOn "k" plus visible Z with no dependsOn give ["k"] =
            // labels of X and Y.
            sectionFields.forEach { field ->
                field.options?.let { options ->
                    val enabledOptions = options.filter { option ->
                        option?.visibility == "show"
                    }

                    enabledOptions.groupBy { option ->
                        option?.dependsOn
                    }.forEach { entry ->
                        val key = entry.key
                        if (!key.isNullOrEmpty()) {
                            val optionLabels = entry.value.map { opt ->
                                S4_2.p(opt?.label)
                            }
                            // If a later field has options with the same dependsOn key, its list
                            // replaces the earlier one.
                            dependentFieldOptions[key] = optionLabels
                        }
                    }
                }
            }
            // A new adapter is made on each emission. states is the list stored under "state" or
            // empty, and cities shares currentOptions so loadFieldOptions can change it later.
            fieldsAdapter = SectionsAdapter().also {
                it.sections = sectionsItemList
                it.states = dependentFieldOptions["state"].orEmpty()
                it.cities = currentOptions
                it.listener = this
            }
            binding.regRsvView.layoutManager = LinearLayoutManager(this)
            binding.regRsvView.adapter = fieldsAdapter
        }
        hideView(binding.progressLayout1.root, false)
        hideView(binding.nextBtn, true)
        binding.nextBtn.text = S4_2.p("sh_create_account")
        binding.nextBtn.setOnClickListener(RegistrationClickListener(this, 0))

        // Checking or unchecking the box reruns the consent check, which can move straight to the
        // subscription screen.
        binding.ageCheckBox.setOnCheckedChangeListener { _, _ ->
            checkConsentAndSetButtonState()
        }
        // The checkbox group is only made visible here and is never hidden again in this class.
        if (isConsentCheckboxEnabled()) {
            binding.checkboxGroup.visibility = View.VISIBLE
        }

        // A logged-in user skips the form. The back press is disabled, subscriptions are loaded,
        // and every emission of subscriptionsData opens the subscription screen.
        if (userLoggedIn == true) {
            canGoBack = false
            hideView(binding.regRsvView, true)
            settingViewModel?.let { model ->
                AppPreferences.getString("userId", "")
                model.loadSubscriptions()
            }
            settingViewModel?.subscriptionsData?.observe(this@RegistrationActivity)
            {
                showSubscriptionScreen()
            }
        } else {
            // New sign-up: no back button and the create-account title.
            setBackButtonVisible(false)
            setTitleText(S4_2.p("sh_create_an_account"))
        }
    }

    /**
     * Called by both subscription buttons. A logged-in user only requests the digital card and
     * subscribes. Otherwise it builds the full customer from formData and the AB config and posts
     * it.
     */
    fun addCustomer() {
        if (isLoggedIn) {
            // The observer body is empty; only subscribe moves the flow on.
            registrationViewModel.getDigitalCard()
                .observe(this@RegistrationActivity)
                { }
            subscribe()
        } else {
            hideView(binding.progressLayout.root, false)

            // containsKey separates a missing key, which gives "", from a key that is stored with
            // a null value, which stays null.
            val firstName: String? =
                if (formData.containsKey("firstName")) formData["firstName"] else ""
            val lastName: String? = if (formData.containsKey("lastName")) formData["lastName"] else ""
            val dob: String? = if (formData.containsKey("dob")) formData["dob"] else ""
            val state: String? = if (formData.containsKey("state")) formData["state"] else ""
            val city: String? = if (formData.containsKey("city")) formData["city"] else ""
            val governance: String? =
                if (formData.containsKey("governance")) formData["governance"] else ""
            val vehicle: String? =
                if (formData.containsKey("vehicle")) formData["vehicle"] else ""
            val referral: String? =
                if (formData.containsKey("referral")) formData["referral"] else ""
            val email: String? = if (formData.containsKey("email")) formData["email"] else ""
            val birthmonth: String? =
                if (formData.containsKey("birth_month")) formData["birth_month"] else ""
            val gender: String? = if (formData.containsKey("gender")) formData["gender"] else ""
            val tncVersions = tncVersionList
            // ab config for onboarding
            val abConfigResponse =
                AppPreferences.getInstance().abConfig
            // Both flags stay false when the AB config has no data entries. A null first entry
            // throws at the !! below.
            var fetchKOnboardingRequired = false
            var fetchKBonusLinkEnabled = false
            if (abConfigResponse != null && abConfigResponse.data != null && abConfigResponse.data!!
                    .size > 0
            ) {
                if (abConfigResponse.data!!.get(0)!!.abconfig?.data != null) {
                    fetchKOnboardingRequired =
                        abConfigResponse.data!!.get(0)!!.abconfig!!.data!!.fetchKOnboardingRequired()
                    fetchKBonusLinkEnabled =
                        abConfigResponse.data!!.get(0)!!.abconfig!!.data!!.fetchKBonusLinkEnabled()
                }
            }
            // A fresh LiveData for each attempt holds no value yet, so the observer registered
            // below cannot receive a reply left by an earlier attempt.
            registrationViewModel.addCustomerLiveData = MutableLiveData()
            // The !! requires a stored mobileNumber; without one this throws before any request is
            // built.
            val phoneNumber =
                AppPreferences.getString("mobileNumber", null)!!

            val customerRequest = CustomerRequest()
            // setting profileitem
            val profilesItemList: ArrayList<ProfilesItem> =
                ArrayList<ProfilesItem>()
            val profilesItem: ProfilesItem = ProfilesItem()
            profilesItem.firstName = firstName
            profilesItem.lastName = lastName

            // setting identifier item
            val identifiersItemMobile: ArrayList<IdentifiersItem?> =
                ArrayList<IdentifiersItem?>()
            var identifiersItem: IdentifiersItem? = IdentifiersItem()
            identifiersItem?.type = "mobile"

            // The mobile identifier is sent without a leading plus, so "+15551234" becomes
            // "15551234".
            if (phoneNumber.startsWith("+")) {
                identifiersItem?.value = phoneNumber.substring(1)
            } else {
                identifiersItem?.value = phoneNumber
            }
            // The identifiers always hold mobile first and then email, even when the email is "".
            identifiersItemMobile.add(identifiersItem)
            identifiersItem = IdentifiersItem()
            identifiersItem.type = "email"
            identifiersItem.value = email
            identifiersItemMobile.add(identifiersItem)
            profilesItem.identifiers = identifiersItemMobile

            // One profile field per T&C entry, holding the version as text; a version of 3 becomes
            // "3".
            val profileFieldsInfo = HashMap<String?, String?>()
            for (info in tncVersions) {
                profileFieldsInfo[info.apikey] = info.version.toString()
            }

            //set extended fields
            val extendedFields = ExtendedFields()
            // Onboarding counts as completed only when neither the onboarding-required flag nor
            // the bonus-link flag is set. Only then is onboardingDate stamped with the current
            // time.
            if (!fetchKOnboardingRequired && !fetchKBonusLinkEnabled) {
                profileFieldsInfo["onboarding"] = "completed"
                extendedFields.onboardingDate =
                    CommonUtils.getIsoDateFormat().format(Date())
            } else {
                profileFieldsInfo["onboarding"] = "pending"
            }

            var isRegCheckboxValue: Boolean? = null
            // Only a NullPointerException is caught, so a missing link in the chain leaves null,
            // which counts as not enabled.
            try {
                isRegCheckboxValue =
                    AppPreferences.getInstance().abConfig!!.data!![0]!!.abconfig!!.data!!
                        .kRegCheckboxConsentEnabled
            } catch (_: NullPointerException) {
            }

            val countryInformation =
                CountryUtils.getCountryInformation()

            // Short-circuit evaluation means countryInformation!! is evaluated only when the
            // consent flag is not true. Either condition marks all three consent fields as "1".
            if (isRegCheckboxValue == true || countryInformation!!.getIsTNCScreenRequired()) {
                profileFieldsInfo["age_consent"] = "1"
                profileFieldsInfo["goplus_tnc"] = "1"
                profileFieldsInfo["app_privacy_policy"] = "1"
            }

            // These three are always written, even when they hold "" or null.
            profileFieldsInfo["city_name_cf"] = city
            profileFieldsInfo["state_name_cf"] = state
            profileFieldsInfo["governorate"] = governance

            //save vehicletype to custom fields if kShldUseCustomFieldForVehicleType is true
            if (!TextUtils.isEmpty(vehicle) &&
                AppPreferences.getInstance().abConfig!!.data!!
                    .get(0)!!.abconfig!!
                    .data!!.kShldUseCustomFieldForVehicleType) {
                profileFieldsInfo["vehicle_type"] = vehicle
            }
            // The cast is unchecked under erasure, so null values written above stay in the map.
            profilesItem.fields = profileFieldsInfo as HashMap<String, String>
            profilesItemList.add(profilesItem)
            customerRequest.profiles = profilesItemList

            //set dob
            if (!TextUtils.isEmpty(dob)) {
                // A dob that fails to parse is reported to CrashReporter and left out;
                // registration goes on without it.
                try {
                    val date: Date = CommonUtils.getDayMonthYearFormat().parse(dob)
                    extendedFields.dob = CommonUtils.getSlashDateFormat().format(date)
                } catch (e: ParseException) {
                    CrashReporter.getInstance().recordException(e)
                }
            }
            if (!TextUtils.isEmpty(vehicle)) extendedFields.vehicleType = vehicle

            if (!TextUtils.isEmpty(birthmonth)) extendedFields.birthMonth = birthmonth

            if (!TextUtils.isEmpty(gender)) extendedFields.gender = AppUtils.getGenderApiValue(gender)

            //send acquisititon channel if kShouldSendAcquisitionChannel is true
            if (AppPreferences.getInstance()
                    .abConfig!!
                    .data!!
                    .get(0)!!
                    .abconfig!!
                    .data!!
                    .kShouldSendAcquisitionChannel
            ) {
                extendedFields.acquisitionChannel = "mobileApp"
            }

            // Any entered email is sent as not yet verified.
            if (!TextUtils.isEmpty(email)) extendedFields.verificationStatus = "false"

            if (!TextUtils.isEmpty(city)) extendedFields.city = city
            if (!TextUtils.isEmpty(state)) extendedFields.state = state

            customerRequest.extendedFields = extendedFields

            val loyaltyInfo = LoyaltyInfo()
            loyaltyInfo.loyaltyType = "loyalty"
            customerRequest.loyaltyInfo = loyaltyInfo
            customerRequest.referralCode = referral
            customerRequest.statusLabel = "Active"
            customerRequest.statusLabelReason = "App Registration"
            // The request runs on the io scheduler. Its reply is posted to addCustomerLiveData on
            // the main thread, where the observer below picks it up.
            ApiFactory.getClient(
                ApiConfig.apiBaseUrl, true
            ).addCustomer(customerRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    registrationViewModel.addCustomerLiveData.postValue(result)
                }
            // A null or unsuccessful response restores the create-account button. A successful one
            // goes to AddCustomerHandler wrapped with its code, body and raw Response.
            registrationViewModel.addCustomerLiveData.observe(this@RegistrationActivity) { response ->
                if ((response as Response<*>?)?.isSuccessful == true) {
                    AddCustomerHandler(this).invoke(ApiResponse(response.code(), response.body(), null, null, response))
                } else {
                    showCreateAccountButton()
                }
            }
        }
    }

    /**
     * When the consent box is enabled and unchecked, it shows the consent error, restores the
     * create button and stops. Otherwise it opens the subscription screen when the email
     * conditions hold, and does nothing when they do not.
     */
    fun checkConsentAndSetButtonState() {
        if (isConsentCheckboxEnabled()) {
            val isChecked = binding.ageCheckBox.isChecked
            if (!isChecked) {
                showMessage(
                    S4_2.p("sh_reg_consent_error"), false
                )
                showCreateAccountButton()
                return
            }
        }

        if (isExistingUser) {
            if (emailCheckPending && emailValid) {
                showSubscriptionScreen()
            }
        } else if (emailValid) {
            showSubscriptionScreen()
        }
    }

    /**
     * Pushes a sign-up analytics event only when the stored customer's present values pass each
     * check. After that it always loads config, queues API work and routes the user onward.
     */
    fun linkCustomer() {
        val hydraInitializer = com.cynovia.crm.common.helper.RedeemAndProfileNavigation.hydraInitializer()
        val customer = AppPreferences.getCustomer()
        val mobile = customer.mobile
        if (mobile != null) {
            // hydraConfig must be non-null here, or the !! throws before any validation.
            val hydraAPI = HydraInstances.getOrCreateInstance(S4_2.f(), hydraInitializer.hydraConfig!!)
            val firstName = customer.firstname ?: ""
            val lastName = customer.lastname ?: ""
            val email = customer.email ?: ""

            val validationResult = MobileNumberValidator.validate(mobile)
            // A mobile number that fails MobileNumberValidator is only logged, and the analytics
            // push is skipped.
            if (validationResult.isError) {
                Logger2.verbose(validationResult.message)
            } else run validation@{
                if (firstName.isNotEmpty()) {
                    val firstNameValidationResult = when {
                        firstName.isEmpty() -> ValidationResult(true, "Name should not be empty")
                        // matches needs the whole name, and the pattern accepts any name
                        // containing a digit, so "Ann2" is rejected.
                        Regex(".*\\d.*").matches(firstName) ->
                            ValidationResult(true, "Name should not contain numbers")
                        // find looks for any single listed character anywhere in the name, so
                        // "O'Neil" and "Anne-Marie" are both rejected.
                        Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]").matcher(firstName).find() ->
                            ValidationResult(true, "No special characters allowed in Name")
                        else -> ValidationResult(false, "")
                    }
                    if (firstNameValidationResult.isError) {
                        Logger2.verbose(firstNameValidationResult.message)
                        return@validation
                    }
                }

                if (lastName.isNotEmpty()) {
                    val lastNameValidationResult = when {
                        lastName.isEmpty() -> ValidationResult(true, "Lastname should not be empty")
                        Regex(".*\\d.*").matches(lastName) ->
                            ValidationResult(true, "Lastname should not contain numbers")
                        Pattern.compile("[\$&+,:;=\\\\?@#|/'<>.^*()%!-]").matcher(lastName).find() ->
                            ValidationResult(true, "No special characters allowed in Lastname")
                        else -> ValidationResult(false, "")
                    }
                    if (lastNameValidationResult.isError) {
                        Logger2.verbose(lastNameValidationResult.message)
                        return@validation
                    }
                }

                // An empty email skips this check. A non-empty one must match Android's
                // EMAIL_ADDRESS pattern.
                if (email.isNotEmpty()) {
                    val emailValidationResult =
                        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                            ValidationResult(false, "")
                        } else {
                            ValidationResult(true, "Invalid email format")
                        }
                    if (emailValidationResult.isError) {
                        Logger2.verbose(emailValidationResult.message)
                        return@validation
                    }
                }

                if (mobile.isNotEmpty()) {
                    // Any mobile shorter than 7 characters is rejected, for example "12345".
                    val phoneValidationResult = if (mobile.length < 7) {
                        ValidationResult(true, "Invalid phone format,it not be less than 7 chars")
                    } else {
                        Pattern.compile("^(\\+\\d{1,3}( )?)?((\\(\\d{3}\\))|\\d{3})[- .]?\\d{3}[- .]?\\d{4}\$|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?){2}\\d{3}\$|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?)(\\d{2}[ ]?){2}\\d{2}\$")
                            .matcher(mobile).matches()
                        ValidationResult(false, "")
                    }
                    if (phoneValidationResult.isError) {
                        Logger2.verbose(phoneValidationResult.message)
                        return@validation
                    }
                }

                // A null analyticsManager means nothing is pushed. The mobile number is passed
                // both first and last.
                hydraAPI.getCoreState().analyticsManager?.pushUserSignup(
                    mobile,
                    firstName,
                    lastName,
                    email,
                    mobile
                )
            }
        }
        // This runs whether or not the analytics push above happened.
        ConfigLoader.load(
            S4_2.k(), "HOMECONFIG"
        )

        ApiWorkScheduler.enqueueApiWork(
            this,
            true,
            true,
            true,
            "",
            false
        )
        if (!TextUtils.isEmpty(intentSource)) {
            FirebaseTracker.getInstance().trackEvent(FirebaseEvent.SIGN_UP)
        }
        // Routes a logged-in user by the cached scheme name. "pro" in any case, with the
        // link-physical-card flag true, opens LinkPhysicalCardActivity and finishes. Any other
        // non-null name except "private" is linked as Private before updateCustomer. "private" or
        // null goes straight to updateCustomer. For example, "PRO" with the flag false takes the
        // linking branch.
        if (userLoggedIn == true) {
            val schemeNameCache = AppPreferences.getString(
                "cachedSchemeName", ""
            )
            val fetchKLinkPhysicalCardFlowEnabled = abConfigResponse
                ?.data
                ?.get(0)
                ?.abconfig
                ?.data
                ?.kLinkPhysicalCardFlowEnabled
            if (schemeNameCache != null && schemeNameCache.equals(
                    "pro", ignoreCase = true
                ) && fetchKLinkPhysicalCardFlowEnabled == true
            ) {
                LinkPhysicalCardActivity.start(this, false, true)
                finish()
            } else if (schemeNameCache != null && !schemeNameCache.equals(
                    "private", ignoreCase = true
                )
            ) {
                settingViewModel?.linkCustomer(
                    "Private"
                )?.observe(
                    this@RegistrationActivity
                ) { updateCustomer() }
            } else {
                updateCustomer()
            }
        } else {
            // New sign-ups go to the onboarding flow with BaseActivity.customer.
            CommonUtils.openOnboardingFlow(
                this@RegistrationActivity, BaseActivity.customer, OnBoardingEnum.REGISTRATION
            )
        }
    }

    /**
     * Validates a non-empty referral code through the API before the consent check. With no code,
     * it goes to the consent check directly.
     */
    fun referralCheck() {
        if (formData.containsKey("referral") && !(TextUtils.isEmpty(formData.getValue("referral")))) {
            val referral = formData.getValue("referral")
            hideView(binding.progressLayout.root, false)
            registrationViewModel.cardImagesLiveData = MutableLiveData()
            V2_2.t(
                LiveDataResponsePoster(registrationViewModel.cardImagesLiveData!!, 0),
                19,
                ApiFactory.getClient(ApiConfig.apiBaseUrl, true)
                    .validateReferral(referral)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            )
            // A successful reply continues to the consent check. A 404 marks the referral as
            // failed with an error text and restores the create button. Any other failure only
            // refreshes the list.
            registrationViewModel.cardImagesLiveData!!.observe(
                this@RegistrationActivity
            ) { result ->
                val response = result as ApiResponse?
                fieldsAdapter?.notifyDataSetChanged()
                if (response?.responseRequest?.isSuccessful == true) {
                    checkConsentAndSetButtonState()
                }
                else{
                    if (response?.responseCode == 404){
                        formData["referral"] = "referralFailed"
                        fieldErrors["referral"] = "Invalid Referral Code"
                        fieldsAdapter?.notifyDataSetChanged()
                        showCreateAccountButton()
                    }

                }
            }
        } else {
            checkConsentAndSetButtonState()
        }
    }

    /**
     * Disables both subscription answer buttons; showCreateAccountButton does not re-enable them.
     */
    fun hideButtons() {
        hideView(binding.progressLayout1.root, false)
        setViewEnabled(binding.subscriptionLayout.noBtn, false)
        setViewEnabled(binding.subscriptionLayout.yesBtn, false)
    }

    /**
     * Restores the form after a failed or rejected step: back is allowed again, the list and next
     * button are re-enabled and the button text is reset. The progress layout gets the flag
     * opposite to the one the submit paths pass.
     */
    fun showCreateAccountButton() {
        canGoBack = true
        setViewEnabled(binding.regRsvView, true)
        hideView(binding.progressLayout.root, true)
        binding.nextBtn.text = S4_2.p("sh_create_account")
        setViewEnabled(binding.nextBtn, true)
    }

    /**
     * Marks onboarding completed with the current ISO timestamp, and adds the three consent fields
     * only when BaseActivity.showTNC is set. Once the update emits, the onboarding flow opens.
     */
    fun updateCustomer() {
        // LinkedHashMap keeps the fields in the order they are put.
        val extendedFields = LinkedHashMap<String?, String?>()
        val profileFields = LinkedHashMap<String?, String?>()
        profileFields["onboarding"] = "completed"
        extendedFields["onboarding_date"] =
            CommonUtils.getIsoDateFormat().format(Date())
        if (BaseActivity.showTNC) {
            profileFields["age_consent"] = "1"
            profileFields["goplus_tnc"] = "1"
            profileFields["app_privacy_policy"] = "1"
        }

        val request = AppUtils.buildCustomerRequest(profileFields, extendedFields, false, null, 0)
        settingViewModel?.updateCustomer2(request)?.observe(
            this@RegistrationActivity
        ) {
            CommonUtils.openOnboardingFlow(
                this@RegistrationActivity, BaseActivity.customer, OnBoardingEnum.REGISTRATION
            )
        }
    }

    /**
     * While canGoBack is false the press is ignored. Otherwise the event is logged after the
     * default back handling has run.
     */
    override fun onBackPressed() {
        if (canGoBack) {
            super.onBackPressed()
            val map: MutableMap<String, String> = HashMap()
            val event = FirebaseEvent.SignupBackButtonClick
            map[V2_2.f(event, 0)] = backButtonSource
            FirebaseTracker.getInstance().trackEvent(event, map)
        }
    }

    /**
     * A null or empty dependsOn, or a key with no stored options, leaves currentOptions as it was.
     * Otherwise its contents become that key's labels and only the given row is redrawn. For
     * example, ["k"] = [a, b] turns currentOptions into [a, b].
     */
    fun loadFieldOptions(position: Int, dependsOn: String?) {
        if (TextUtils.isEmpty(dependsOn)) return

        if (dependentFieldOptions.containsKey(dependsOn)) {
            currentOptions.clear()
            dependentFieldOptions[dependsOn]?.let { options ->
                currentOptions.addAll(options)
            }

            fieldsAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Redraws only the first row, then restores the create-account state.
     */
    fun refreshFields() {
        fieldsAdapter?.notifyItemChanged(0)
        showCreateAccountButton()
    }

    /**
     * Marks the registration flow in preferences, logs the selected language if there is one, and
     * blocks back. Each emission of postSubscriptions2 then calls linkCustomer.
     */
    fun subscribe() {
        AppPreferences.saveBoolean("is_registration_flow", true)
        val country = AppPreferences.getSelectedCountry()
        val selectedLanguage = country?.getSelectedLanguageName()
        if (selectedLanguage != null) {
            val event = FirebaseEvent.LANGUAGE_TRACKING
            val eventParams = mapOf(
                V2_2.f(event, 0) to selectedLanguage
            )
            FirebaseTracker.getInstance().trackEvent(event, eventParams)
        }
        canGoBack = false
        hideView(binding.progressLayout.root, false)
        AppPreferences.getString("userId", null)
        registrationViewModel.postSubscriptions2(subscribeFlagA, subscribeFlagB, subscribeFlagC)
            .observe(this@RegistrationActivity) { linkCustomer() }
    }

    /**
     * Swaps the form for the subscription panel and fills its texts. When the expiry flag is true,
     * the fields of each non-empty subscription section are listed as checkboxes sorted by order,
     * the no button is hidden and the yes button gets weight 2. With several such sections, the
     * last one's adapter stays.
     */
    fun showSubscriptionScreen() {
        hideView(binding.regRsvView, true)
        hideView(binding.subFrameLayout, false)
        binding.subscriptionLayout.subsTitle.text = S4_2.p("sh_exclusive_benefits_title")
        binding.subscriptionLayout.subsSubTitle.text = S4_2.p("sh_exclusive_benefits_sub_title")
        binding.subscriptionLayout.noBtn.text = S4_2.p("sh_no_thank_you")
        binding.subscriptionLayout.yesBtn.text = S4_2.p("sh_yes_please")
        showSubscriptionExpiry = abConfigResponse
            ?.data
            ?.get(0)
            ?.abconfig
            ?.data
            ?.fetchKRegShouldShowSubscriptionExp()

        if (showSubscriptionExpiry == true && sectionsItemList.isNotEmpty()) {
            sectionsItemList.forEach { sectionItem: SectionsItem? ->
                val sectionType = sectionItem?.sectionType
                if (sectionType != null && sectionType == sectionTypeSubscription) {
                    if (!sectionItem.fields.isNullOrEmpty()) {
                        val fieldsItems = sectionItem.fields!!.sortedWith(
                            compareBy<FieldsItem?> { it?.order }
                        )
                        val subscriptionsAdapter = CheckBoxAdapter(fieldsItems, this)
                        binding.subscriptionLayout.subsRsvView.layoutManager = LinearLayoutManager(this)
                        binding.subscriptionLayout.subsRsvView.adapter = subscriptionsAdapter
                        binding.subscriptionLayout.yesBtn.text = S4_2.p("sh_lets_get_started")
                        hideView(binding.subscriptionLayout.noBtn, true)
                        // Widen the yes button
                        val layoutParams =
                            binding.subscriptionLayout.yesBtn.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 2f
                        binding.subscriptionLayout.yesBtn.layoutParams = layoutParams
                    }
                }
            }
        }
        hideView(binding.progressLayout1.root, true)
        // Each button sets all three flags to the same value, overwriting whatever the flags held,
        // before subscribing; with the channel checkboxes listed, "yes" subscribes what they hold.
        binding.subscriptionLayout.noBtn.setOnClickListener {
            subscribeFlagA = false
            subscribeFlagB = false
            subscribeFlagC = false
            addCustomer()
        }
        binding.subscriptionLayout.yesBtn.setOnClickListener {
            if (binding.subscriptionLayout.subsRsvView.adapter !is CheckBoxAdapter) {
                subscribeFlagA = true
                subscribeFlagB = true
                subscribeFlagC = true
            }
            addCustomer()
        }
    }

    /**
     * An entered email that matches emailPattern is looked up and passed to
     * CheckEmailExistenceHandler. One that fails is marked "emailFailed", invalid, with attempts
     * reset, and the form is restored. No email skips straight to the referral check.
     */
    fun checkEmailExistence() {
        if (formData.containsKey("email") && !TextUtils.isEmpty(formData.getValue("email"))) {
            if (Pattern.matches(emailPattern, formData.getValue("email"))) {
                val email = formData.getValue("email")
                hideView(binding.progressLayout.root, false)
                registrationViewModel.getCustomerByEmail(email)
                    .observe(this@RegistrationActivity, FunctionObserver(CheckEmailExistenceHandler(this), 0))
            } else {
                emailValid = false
                formData["email"] = "emailFailed"
                emailAttempts = 0
                refreshFields()
            }
        } else {
            referralCheck()
        }
    }

    // Binds the layout's views by hand and stores the binding
    override fun getLayoutId(): Int {
        // id always holds the last top-level view ID looked up, so the final throw names the view
        // that was missing.
        val view = layoutInflater.inflate(R.layout.activity_registration, null, false)
        var id = R.id.ageCheckBox
        run bind@{
            val ageCheckBox = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@bind
            id = R.id.checkboxGroup
            val checkboxGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@bind
            // The root is cast to ConstraintLayout and passed in two argument positions of the
            // binding constructor.
            val rootLayout = view as ConstraintLayout
            id = R.id.next_btn
            val nextBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@bind
            id = R.id.progress_layout
            val progressView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val progressLayout = TrophyProgressBinding.bindProgress(progressView)
            id = R.id.progress_layout_1
            val progressView1 = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            val progressLayout1 = TrophyProgressBinding.bindProgress(progressView1)
            id = R.id.reg_rsv_view
            val regRsvView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.sub_frame_layout
            val subFrameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = R.id.subscription_layout
            val subscriptionView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
            // The subscription layout's children are found inside subscriptionView and tracked in
            // their own ID variable, so a failure there is reported through the inner throw.
            var subscriptionId = R.id.btn_container
            run subscription@{
                val btnContainer = ViewBindings.findChildViewById<LinearLayout>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.field_info_text
                val fieldInfoText = ViewBindings.findChildViewById<TextView>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<Guideline>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.no_btn
                val noBtn = ViewBindings.findChildViewById<MaterialButton>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.subs_rsv_view
                val subsRsvView = ViewBindings.findChildViewById<RecyclerView>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.subs_sub_title
                val subsSubTitle = ViewBindings.findChildViewById<TextView>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.subs_title
                val subsTitle = ViewBindings.findChildViewById<TextView>(subscriptionView, subscriptionId)
                    ?: return@subscription
                subscriptionId = R.id.yes_btn
                val yesBtn = ViewBindings.findChildViewById<MaterialButton>(subscriptionView, subscriptionId)
                    ?: return@subscription
                val subscriptionLayout = SubscriptionLayoutBinding(
                    subscriptionView as ConstraintLayout,
                    btnContainer, fieldInfoText, guideline, icon,
                    noBtn, subsRsvView, subsSubTitle, subsTitle, yesBtn
                )
                // These last lookups are inside the subscription block but leave through
                // return@bind, so a failure here is reported with id by the outer throw.
                id = R.id.toolbar_layout
                val toolbarView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind
                val toolbarLayout = ToolbarBinding.bind(toolbarView)
                id = R.id.tvCheckBox
                val tvCheckBox = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
                binding = ActivityRegistrationBinding(
                    rootLayout, ageCheckBox, checkboxGroup, rootLayout,
                    nextBtn, progressLayout, progressLayout1, regRsvView, subFrameLayout, subscriptionLayout,
                    toolbarLayout, tvCheckBox
                )
                viewBinding = binding
                // 0 is returned only after binding and viewBinding are both assigned.
                return 0
            }
            // Reached only when a child of the subscription layout cannot be found.
            val resourceName = subscriptionView.resources.getResourceName(subscriptionId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // Reached when any top-level view, the toolbar or tvCheckBox cannot be found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
