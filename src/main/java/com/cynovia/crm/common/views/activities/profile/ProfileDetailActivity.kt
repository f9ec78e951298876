/*
 * Shows the user's editable profile as a list of sections built from the stored profile config,
 * and sends each tapped field to its own edit screen. Field values are read from shared
 * preferences by loadSavedUserDetails, which runs at init and again whenever an edit screen
 * returns OK. Returning screens report what changed through boolean extras, which are copied into
 * the companion's static flags. onResume reads those flags, reloads the details, shows one saved
 * message and clears them. The e-mail path may first go through payment PIN creation or
 * validation, chosen by the MFA status fetched in init, and all of its results come back through
 * emailLauncher.
 */
package com.cynovia.crm.common.views.activities.profile

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.RedeemAndProfileNavigation
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.config.ConfigViewModel
import com.cynovia.crm.common.crmModel.responseModel.LoginResponse
import com.cynovia.crm.common.enums.EditDetailsEnum
import com.cynovia.crm.common.enums.EmailScreen
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.views.activities.BackPressCallback
import com.cynovia.crm.common.views.activities.EditNumberActivity
import com.cynovia.crm.common.views.activities.EmailActivity
import com.cynovia.crm.common.views.activities.GovernanceActivity
import com.cynovia.crm.common.views.ota.CreatePaymentPinActivity
import com.cynovia.crm.common.views.ota.PaymentPinViewModel
import com.cynovia.crm.common.views.ota.ValidatePaymentPinActivity
import com.cynovia.crm.india.views.activities.RegistrationCityActivity
import com.cynovia.crm.india.views.activities.RegistrationNameActivity
import com.cynovia.crm.india.views.activities.RegistrationVehicle
import databinding.ActivityProfileDetailBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import app.resources.LayoutIds
import app.resources.ViewIds

class ProfileDetailActivity : BaseActivity(), SectionListener {

    private lateinit var binding: ActivityProfileDetailBinding
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the Activity Result API requires. This launcher only ever sets a
     * flag to true and never clears one, so several edits made before the next onResume add up. A
     * null result intent leaves every flag unchanged.
     */
    @JvmField
    val profileEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadSavedUserDetails()
                val data = result.data
                if (data?.getBooleanExtra("data", false) == true) {
                    nameChanged = true
                }
                if (data?.getBooleanExtra("emailData", false) == true) {
                    emailChanged = true
                }
                if (data?.getBooleanExtra("addressChanged", false) == true) {
                    addressChanged = true
                }
                if (data?.getBooleanExtra("sex", false) == true) {
                    genderChanged = true
                }
                if (data?.getBooleanExtra("phoneChanged", false) == true) {
                    phoneChanged = true
                }
                if (data?.getBooleanExtra("dobChanged", false) == true) {
                    dobChanged = true
                }

            }
        }
    var sectionsAdapter: SectionAdapter? = null
    val configViewModel by viewModels<ConfigViewModel>()

    val paymentsViewModel by viewModels<PaymentPinViewModel>()
    private var firstName: String? = null
    private var lastName: String? = null
    private var dateOfBirth: String? = null
    private var birthMonth: String? = null
    private var gender: String? = null
    /**
     * Stays false until an MFA response with code 404 arrives, so an e-mail edit made before the
     * MFA check answers goes to PIN validation rather than creation.
     */
    private var needsPaymentPinSetup: Boolean = false
    @JvmField
    var emailEditable = false
    lateinit var dialogBuilder: AlertDialog
    @JvmField
    var pin: String = ""

    /**
     * Inflates the layout and binds it by hand: the recycler, the progress view and the toolbar
     * are looked up in that order, and id always holds the ID of the last lookup. If one is
     * missing, that ID names the failing view in the thrown exception; for example, a layout that
     * has the recycler but no progress view reports progress_bar. On success, binding and
     * viewBinding point to the same object and 0 is returned.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_profile_detail, null, false)
        var id = ViewIds.prof_rsv_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = ViewIds.progress_bar
            val progressView = ViewBindings.findChildViewById<View>(view, id)
            if (progressView != null) {
                val progressBinding = TrophyProgressBinding.bind(progressView)
                id = ViewIds.toolbar_layout
                val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                if (toolbarView != null) {
                    val toolbarBinding = ToolbarBinding.bind(toolbarView)
                    binding = ActivityProfileDetailBinding(
                        view as ConstraintLayout,
                        recyclerView,
                        progressBinding,
                        toolbarBinding,
                        5
                    )
                    viewBinding = binding
                    return 0
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Loads previously persisted user details from the shared preferences.
     */
    fun loadSavedUserDetails() {
        AppPreferences.getInstance()
        // Each key falls back to null when absent, so a field that was never saved reaches the
        // edit screens as null.
        firstName = AppPreferences.prefs.getString("userName", null)
        AppPreferences.getInstance()
        lastName = AppPreferences.prefs.getString("userLastName", null)
        AppPreferences.getInstance()
        birthMonth = AppPreferences.prefs.getString("userBirthMonth", null)
        AppPreferences.getInstance()
        dateOfBirth = AppPreferences.prefs.getString("userDoB", null)
        AppPreferences.getInstance()
        gender = AppPreferences.prefs.getString("userGender", null)
    }

    override fun init() {
        setBackButtonVisible(false)
        setTitleText(S4_2.p("sh_edit_details", null, 6))
        // Comparing with true makes a null pinCreationSupported count as unsupported, so no MFA
        // check is made and needsPaymentPinSetup stays false.
        if(paymentsViewModel.pinCreationSupported == true) paymentsViewModel.checkMfaRegistration()
        // Called with false first, and called again with true only when the config holds at least
        // one section.
        hideView(binding.labelView.secondView as View, false)
        AppPreferences.getInstance()
        val response = AppPreferences.getProfileConfig()
        // With no stored config, the error handler gets no response and no list is built, so
        // sectionsAdapter stays null.
        if (response == null) {
            handleApiError(null, false)
        } else {
            // Only the first data entry's sections are used; a null anywhere along the chain, or
            // an empty list, also skips building the adapter.
            response.data?.getOrNull(0)?.profileconfig?.profile?.sections?.let { sections ->
                if (sections.isNotEmpty()) {
                    hideView(binding.labelView.secondView as View, true)
                    sectionsAdapter = SectionAdapter().apply {
                        this.sections = sections
                        listener = this@ProfileDetailActivity
                    }
                    binding.iconView.run {
                        layoutManager = LinearLayoutManager(this@ProfileDetailActivity)
                        adapter = sectionsAdapter
                    }
                }
            }
        }
        // The MFA check started above answers through this observer.
        paymentsViewModel.mfaResult.observe(this) { handleMfaResponse(it as ApiResponse?) }
        loadSavedUserDetails()
        AppPreferences.getInstance()
        // One-shot flag: it is reset to false before the back callback is registered, so only the
        // first init after an open from home adds the callback.
        if(AppPreferences.getBoolean("is_profile_opened_from_home", false)){
            AppPreferences.getInstance()
            AppPreferences.saveBoolean("is_profile_opened_from_home",false)
            onBackPressedDispatcher.addCallback(
                this,
                BackPressCallback(this, 7)
            )
        }
        ProfileFlags.footerCollapsed = false
    }

    /**
     * Remembers whether a payment PIN still has to be created, based on the MFA status code.
     */
    private fun handleMfaResponse(response: ApiResponse?) {
        // A null response, or a body that is not a LoginResponse, is ignored and leaves
        // needsPaymentPinSetup as it was.
        if (response?.responseBody is LoginResponse) {
            val code = (response.responseBody as LoginResponse).status?.code
            // 200 means no PIN is needed and 404 means one must be created first; any other code,
            // including a null status, goes to the error handler.
            if (code == 200) {
                needsPaymentPinSetup = false
            } else if (code == 404) {
                needsPaymentPinSetup = true
            } else {
                handleApiError(response, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume; does nothing when init built no adapter.
        sectionsAdapter?.notifyDataSetChanged()
        // The flags are static, so a change reported while this screen was in the background still
        // triggers one reload and one message here. Clearing all of them afterwards keeps the
        // message from repeating on the next resume.
        if (nameChanged || genderChanged || dobChanged || addressChanged || emailChanged || phoneChanged) {
            loadSavedUserDetails()
            nameChanged = false
            emailChanged = false
            genderChanged = false
            dobChanged = false
            addressChanged = false
            phoneChanged = false
            showMessage(S4_2.p("sh_changes_saved", null, 6), false)
        }
    }

    /**
     * Opens the edit screen that belongs to the selected profile field.
     */
    fun openEditScreen(field: String?, formattedPhoneNumber: String?) {
        // A null or unknown field key matches no branch and does nothing; city and state open the
        // same screen.
        when (field) {
            "firstName", "lastName" -> {
                val intent = Intent(this, RegistrationNameActivity::class.java)
                intent.putExtra("existingFirstName", firstName)
                intent.putExtra("existingLastName", lastName)
                startActivity(intent)
            }

            "address" -> S4_2.t(this, false, null)
            "dob" -> RedeemAndProfileNavigation.openDetailEditor(this, dateOfBirth, EditDetailsEnum.DOB)
            "gender" -> RedeemAndProfileNavigation.openDetailEditor(this, gender, EditDetailsEnum.GENDER)
            "birth_month" -> RedeemAndProfileNavigation.openDetailEditor(this, birthMonth, EditDetailsEnum.BIRTH_MONTH)
            "email" -> {
                emailEditable =
                    AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified()
                // With PIN support, a verified masked e-mail must first pass PIN creation (when
                // needsPaymentPinSetup) or PIN validation. A masked but unverified e-mail goes to
                // S4_2.w with ADD_EMAIL and the stored address. With no masked e-mail,
                // openEmailScreen gets an empty pin, which selects ADD_EMAIL_PAYMENTS.
                if (paymentsViewModel.pinCreationSupported == true) {
                    if (AppUtils.hasMaskedEmail()) {
                        if (AppUtils.isEmailVerified()) {
                            if (needsPaymentPinSetup) {
                                CreatePaymentPinActivity.h(
                                    this,
                                    emailLauncher,
                                    false,
                                    false,
                                    false
                                )
                            } else {
                                ValidatePaymentPinActivity.launch(
                                    this,
                                    emailLauncher,
                                    false,
                                    true,
                                    false
                                )
                            }
                        } else {
                            AppPreferences.getInstance()
                            S4_2.w(
                                this,
                                EmailScreen.ADD_EMAIL,
                                AppPreferences.prefs.getString("userEmail", "")!!,
                                AppUtils.hasMaskedEmail() && AppUtils.isEmailVerified(),
                                emailLauncher
                            )
                        }
                    } else {
                        openEmailScreen("")
                    }
                } else {
                    // Without PIN support there is no PIN step: no masked e-mail gives ADD_EMAIL,
                    // and a masked one gives PROFILE_EDIT.
                    val type = if (!AppUtils.hasMaskedEmail()) {
                        EmailScreen.ADD_EMAIL
                    } else {
                        EmailScreen.PROFILE_EDIT
                    }
                    val intent = Intent(this, EmailActivity::class.java)
                    // The screen type reaches EmailActivity through a static field, not through
                    // the intent, so it must be set before launch.
                    EmailActivity.screenType = type
                    emailLauncher.launch(intent)
                }
            }

            "mobile" -> startActivity(Intent(this, EditNumberActivity::class.java))
            "governance" -> {
                val intent = Intent(this, GovernanceActivity::class.java)
                intent.putExtra("key", formattedPhoneNumber)
                startActivity(intent)
            }

            "city" -> RegistrationCityActivity.launch(this)

            "state" -> RegistrationCityActivity.launch(this)

            "vehicle" -> RegistrationVehicle.launch(this)
        }
    }

    /**
     * Unlike profileEditLauncher, this assigns the two flags directly, so an OK result whose
     * intent lacks the extras sets them back to false. Results with any other code, such as a
     * cancel, skip that step but are still passed on below.
     */
    @JvmField
    val emailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadSavedUserDetails()
                nameChanged = result.data?.getBooleanExtra("data", false)!!
                emailChanged = result.data?.getBooleanExtra("emailData", false)!!
            }
            // The payment PIN's answer (validated or created) goes on to the e-mail screen.
            ProfileDetailResultCallback(this, 1).onActivityResult(result)
        }

    /**
     * An empty pin selects ADD_EMAIL_PAYMENTS and any non-empty pin selects PROFILE_EDIT; for
     * example, openEmailScreen("") from the no-masked-email branch gives ADD_EMAIL_PAYMENTS. The
     * pin goes to EmailActivity through its static pin field, together with screenType.
     */
    fun openEmailScreen(pin: String) {
        val screenType = if (pin.isNullOrEmpty())
            EmailScreen.ADD_EMAIL_PAYMENTS
        else
            EmailScreen.PROFILE_EDIT
        val intent = Intent(this, EmailActivity::class.java)
        EmailActivity.screenType = screenType
        EmailActivity.pin = pin
        emailLauncher.launch(intent)
    }

    /**
     * Reloads the saved user details, clears the change flags and shows a confirmation.
     */
    private fun onChangesSaved() {
        loadSavedUserDetails()
        nameChanged = false
        emailChanged = false
        addressChanged  = false
        genderChanged = false
        phoneChanged = false
        dobChanged = false
        showMessage(S4_2.p("sh_changes_saved", null, 6), false)
    }

    companion object {
        /**
         * Static, so these flags are shared by all instances and outlive this activity: the
         * launchers set them, and onResume reads and clears them.
         */
        var nameChanged = false
        var emailChanged = false
        var addressChanged = false
        var genderChanged = false
        var phoneChanged = false
        var dobChanged = false

        /** Opens the profile details screen. */
        @JvmStatic
        fun start(context: android.content.Context) {
            context.startActivity(Intent(context, ProfileDetailActivity::class.java))
        }
    }
}
