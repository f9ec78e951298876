/*
 * Runs one profile edit screen that changes the date of birth, the gender or the birth month,
 * chosen by the shared companion editType that a caller sets before this activity starts.
 * getLayoutId inflates the binding first. init then casts the binding's generic views, reads the
 * current value from the intent, and sets up either the date field or a dropdown for the mode. The
 * save button calls saveChanges, which checks a date of birth locally, sends one field through
 * ProfileViewModel.updateCustomer2 and observes the reply. A status code of 200 merges the reply,
 * sets static flags on other classes and finishes with RESULT_OK; any other reply goes to
 * handleApiError.
 */
package com.cynovia.crm.indonesia.views.activities

import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.graphics.Color
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.EditDetailsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import com.cynovia.crm.common.views.fragments.HomeFragment
import com.cynovia.crm.india.views.activities.DateOfBirthTextWatcher
import crash.CrashReporter
import app.ui.binding.MultiLayoutBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import java.text.ParseException

class DateOfBirthActivity : BaseActivity() {

    /**
     * Created in getLayoutId. init reads it, so getLayoutId must run first or the lateinit access
     * throws.
     */
    lateinit var binding: MultiLayoutBinding
    lateinit var profileViewModel: ProfileViewModel
    @JvmField
    var dateInput: TextInputEditText? = null
    @JvmField
    var hiddenInput: TextInputEditText? = null
    @JvmField
    var dateLayout: TextInputLayout? = null
    @JvmField
    var saveButton: MaterialButton? = null

    private var titleText: TextView? = null

    /**
     * Both come from the intent extras. In BIRTH_MONTH mode existingDob holds the current month.
     */
    private var existingDob: String? = null
    private var existingGender: String? = null
    /**
     * Set only by the month dropdown and read by saveChanges in BIRTH_MONTH mode, where reading it
     * before a pick would throw. The save button stays disabled until a pick, which keeps that
     * order.
     */
    lateinit var birthMonth: String

    /**
     * Same rule as birthMonth, for the gender dropdown and GENDER mode.
     */
    lateinit var mGender: String

    private var birthMonthAdapter: ArrayAdapter<String>? = null
    private var genderAdapter: ArrayAdapter<String>? = null
    companion object {
        /**
         * Lives in the companion, so every instance shares it and it keeps its last value. Whoever
         * starts this screen sets it first, and both init and saveChanges branch on it.
         */
        var editType: EditDetailsEnum = EditDetailsEnum.DOB
        /**
         * Static, so it takes the activity as a parameter. Any failed check returns early and
         * leaves its message in dateLayout's helper text.
         */
        fun saveChanges(activity: DateOfBirthActivity) {
            when (editType) {
                EditDetailsEnum.DOB -> {
                    // Trims spaces and control characters from both ends. An empty entry makes the
                    // DOB branch do nothing.
                    val dob = activity.dateInput?.text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(dob)) {
                        var strSplit = ""
                        try {
                            val simpleDateFormat = CommonUtils.dayMonthYearFormat
                            //Date formats are generally lenient, so we set the lenient to false
                            simpleDateFormat.isLenient = false
                            // Parsed only to check the format, and the result is dropped. With
                            // leniency off, a day past the month's end such as 31 February throws
                            // instead of rolling into March.
                            simpleDateFormat.parse(dob)
                        } catch (e: ParseException) {
                            activity.dateLayout?.helperText =
                                S4_2.p("sh_dob_error", null, 6)
                            return
                        }

                        // The checks run in order: the year is not in the future, the age limit is
                        // met, then the 120-year cap holds. The first failure sets its own message
                        // and stops.
                        if (CommonUtils.isYearNotInFuture(activity.dateInput?.text.toString())) {

                            // ageLimit is negated before the call, so a limit of 18 is passed as
                            // -18. A null countryInformation or ageLimit throws through the !!
                            // operators.
                            val isActiveDate = CommonUtils.isDateAfterYears(
                                -activity.countryInformation?.ageLimit!!,
                                activity.dateInput?.text.toString(),
                            )
                            if (isActiveDate) {
                                val is120Yrs = CommonUtils.isOlderThan120Years(dob)
                                if (!is120Yrs) {
                                    // Checked only after every check passes, so a quick second tap
                                    // still shows errors but cannot send a second request.
                                    if (activity.isRapidClick()) {
                                        return
                                    }
                                    // The observer hides it again as its first step, on success
                                    // and failure alike.
                                    activity.showProgressBar()
                                    try {
                                        // Converts the checked date into the slash format for the
                                        // request. If this parse failed, strSplit would stay empty
                                        // and still be sent.
                                        strSplit = CommonUtils.slashDateFormat.format(
                                            CommonUtils.dayMonthYearFormat.parse(dob)
                                        )
                                    } catch (e: ParseException) {
                                        CrashReporter.getInstance().logException(e)
                                    }
                                    // Only the dob key is sent. The other arguments are the same
                                    // in all three modes.
                                    val rootCustomer =
                                        AppUtils.buildCustomerRequest(
                                            null,
                                            linkedMapOf<Any, Any>("dob" to strSplit),
                                            true,
                                            null,
                                            0
                                        )
                                    val updateCustomerObservable =
                                        activity.profileViewModel.updateCustomer2(rootCustomer)
                                    // Observed with the activity as lifecycle owner, so the
                                    // callback stops once the activity is destroyed. Each tap that
                                    // gets this far calls observe again.
                                    updateCustomerObservable.observe(activity) { result ->
                                        val response = result as ApiResponse
                                        activity.hideProgressBar()
                                        // Three failure shapes share one handler: a body that is
                                        // not a CustomerResponse, a null status, or a status code
                                        // other than 200.
                                        if (response.responseBody is CustomerResponse) {
                                            val customerResponse =
                                                response.responseBody as CustomerResponse
                                            if (customerResponse.status != null) {
                                                if (customerResponse.status?.code == 200) {
                                                    AppUtils.mergeCustomerResponse(
                                                        customerResponse,
                                                    )
                                                    // Static flags on other classes, set before finish
                                                    // so they are already in place when control returns.
                                                    ProfileDetailActivity.nameChanged = true
                                                    HomeFragment.isFirstLaunch = true
                                                    activity.setResult(Activity.RESULT_OK)
                                                    activity.finish()
                                                } else {
                                                    activity.handleApiError(response, false)
                                                }
                                            } else {
                                                activity.handleApiError(response, false)
                                            }
                                        } else {
                                            activity.handleApiError(response, false)
                                        }
                                    }
                                } else {
                                    // An age over 120 years reuses the general date error.
                                    activity.dateLayout?.helperText =
                                        S4_2.p("sh_dob_error", null, 6)
                                }
                            } else {
                                // The minimum-age message takes ageLimit as its argument.
                                activity.dateLayout?.helperText =
                                    S4_2.p(
                                        "sh_minimum_age",
                                        activity.countryInformation?.ageLimit!!,
                                        4
                                    )
                            }
                        } else {
                            // A year in the future gets a separate message when the lowercased
                            // country name equals thailand. Every other country gets the general
                            // date error.
                            val errorMsg =
                                if (activity.countryInformation?.countryname?.lowercase() == "thailand") {
                                    S4_2.p("sh_dob_error_th", null, 6)
                                } else {
                                    S4_2.p("sh_dob_error", null, 6)
                                }
                            activity.dateLayout?.helperText = errorMsg
                        }
                    }
                }

                // This branch has no rapid-click guard and no local check. The save button is
                // enabled only after a dropdown pick, so mGender is set by now.
                EditDetailsEnum.GENDER -> {
                    val selectedGender = activity.mGender
                    activity.showProgressBar()

                    var apiGender = ""
                    try {
                        // Converts the shown dropdown text to the value the request uses. If the
                        // call throws, the error is logged and an empty gender is sent.
                        apiGender = AppUtils.getGenderApiValue(selectedGender)
                    } catch (e: Exception) {
                        CrashReporter.getInstance().logException(e)
                    }
                    val rootCustomer = AppUtils.buildCustomerRequest(
                        null,
                        linkedMapOf<Any, Any>("gender" to apiGender),
                        true,
                        null,
                        0
                    )
                    val updateCustomerObservable =
                        activity.profileViewModel.updateCustomer2(rootCustomer)

                    updateCustomerObservable.observe(activity) { result ->
                        val response = result as ApiResponse
                        activity.hideProgressBar()
                        if (response.responseBody is CustomerResponse) {
                            val customerResponse =
                                response.responseBody as CustomerResponse
                            if (customerResponse.status != null) {
                                if (customerResponse.status?.code == 200) {
                                    AppUtils.mergeCustomerResponse(
                                        customerResponse,
                                    )
                                    ProfileDetailActivity.emailChanged = true
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                } else {
                                    activity.handleApiError(response, false)
                                }
                            } else {
                                activity.handleApiError(response, false)
                            }
                        } else {
                            activity.handleApiError(response, false)
                        }
                    }
                }

                // Sends the English month name exactly as picked from the list in init.
                EditDetailsEnum.BIRTH_MONTH -> {
                    val birthMonth = activity.birthMonth
                    activity.showProgressBar()
                    val rootCustomer = AppUtils.buildCustomerRequest(
                        null,
                        linkedMapOf<Any, Any>("month_of_birth" to birthMonth),
                        true,
                        null,
                        0
                    )
                    val updateCustomerObservable =
                        activity.profileViewModel.updateCustomer2(rootCustomer)
                    updateCustomerObservable.observe(activity) { result ->
                        val response = result as ApiResponse
                        activity.hideProgressBar()
                        if (response.responseBody is CustomerResponse) {
                            val customerResponse = response.responseBody as CustomerResponse
                            if (customerResponse.status != null) {
                                if (customerResponse.status?.code == 200) {
                                    // Reads the first customer through !! and index 0, so a 200
                                    // reply must carry at least one customer.
                                    val customers = customerResponse.customers!!
                                    val customer1 =
                                        customers.customer[0] as Customer
                                    val extendedFieldList = customer1.extendedFields?.field
                                    // The month is cached in preferences only when extended fields
                                    // are present. first throws if no field is named
                                    // month_of_birth.
                                    if (extendedFieldList != null && extendedFieldList.size > 0
                                    ) {
                                        val field =
                                            extendedFieldList
                                        val fieldMonthOfBirth =
                                            field.first { extendedField -> extendedField.name == "month_of_birth" }
                                        AppPreferences.saveString(
                                            "userBirthMonth", fieldMonthOfBirth.value
                                        )
                                    }
                                    ProfileDetailActivity.addressChanged = true
                                    activity.setResult(Activity.RESULT_OK)
                                    activity.finish()
                                } else {
                                    activity.handleApiError(response, false)
                                }
                            } else {
                                activity.handleApiError(response, false)
                            }
                        } else {
                            activity.handleApiError(response, false)
                        }

                    }
                }
            }


        }
    }

    /**
     * Reads binding, so it runs after getLayoutId. It sets up the views for the current editType,
     * fills them from the intent, and leaves save disabled until a pick.
     */
    override fun init() {
        intent.extras?.let {
            // Either key may be missing. The value then stays null and no starting text is set
            // from it.
            existingDob = it.getString("existingDOB")
            existingGender = it.getString("existingGender")
        }

        // Scoped to this activity. saveChanges reaches it through the activity parameter.
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // The binding's views are generic, so each one is cast to the widget this screen expects.
        // A view of another type throws ClassCastException here.
        dateInput = binding.detailItem as TextInputEditText
        hiddenInput = binding.subtitleView as TextInputEditText
        dateLayout = binding.trailingItem as TextInputLayout
        saveButton = binding.secondaryView as MaterialButton
        titleText = binding.titleText

        // In GENDER and BIRTH_MONTH modes the date field and its layout are hidden, and the
        // leadingItem dropdown inside imageItem takes their place.
        if (editType == EditDetailsEnum.GENDER) {
            (binding.trailingItem as TextInputLayout).visibility = View.GONE
            (binding.detailItem as TextInputEditText).visibility = View.GONE
            if ((binding.leadingItem as AutoCompleteTextView).isCursorVisible) {
                (binding.leadingItem as AutoCompleteTextView).isCursorVisible = false
            }
            val abConfigResponse = AppPreferences.getInstance().abConfig
            // Takes the gender types from the first abConfig entry and maps each localeKey through
            // S4_2.p. Any null step gives an empty list, which leaves the dropdown with no
            // entries.
            val kGenderTypesList =
                abConfigResponse?.data?.get(0)?.abconfig?.data?.kGenderTypes?.map { S4_2.p(it.localeKey, null, 6) }?.toMutableList()
            val genderTypesList = kGenderTypesList ?: mutableListOf<String>()
            (binding.imageItem as TextInputLayout).hint = S4_2.p("sh_gender_title", null, 6)
            (binding.imageItem as TextInputLayout).visibility = View.VISIBLE

            // setText with false below fills in the current gender without filtering, so the list
            // does not open by itself. A threshold of 1 lets one typed character show matches.
            genderAdapter = ArrayAdapter(this, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, genderTypesList)
            (binding.leadingItem as AutoCompleteTextView).setAdapter(genderAdapter)
            (binding.leadingItem as AutoCompleteTextView).threshold = 1
            (binding.leadingItem as AutoCompleteTextView).setText(existingGender, false)
            (binding.leadingItem as AutoCompleteTextView).setAdapter(genderAdapter)
            (binding.leadingItem as AutoCompleteTextView).onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    val selectedGender = parent.getItemAtPosition(position) as String
                    (binding.leadingItem as AutoCompleteTextView).setText(selectedGender, false)
                    // Stores the shown text, which saveChanges converts for the request.
                    mGender = selectedGender
                    // A picked gender can be saved.
                    BaseActivity.setViewEnabled(saveButton, true)

                    (binding.leadingItem as AutoCompleteTextView).dismissDropDown()
                    (binding.leadingItem as AutoCompleteTextView).clearFocus()
                }
        } else if (editType == EditDetailsEnum.BIRTH_MONTH) {
            (binding.trailingItem as TextInputLayout).visibility = View.GONE
            (binding.detailItem as TextInputEditText).visibility = View.GONE
            (binding.leadingItem as AutoCompleteTextView).inputType = InputType.TYPE_NULL
            (binding.leadingItem as AutoCompleteTextView).setKeyListener(null)
            (binding.leadingItem as AutoCompleteTextView).isFocusable = false
            (binding.leadingItem as AutoCompleteTextView).isFocusableInTouchMode = false
            if ((binding.leadingItem as AutoCompleteTextView).isCursorVisible) {
                (binding.leadingItem as AutoCompleteTextView).isCursorVisible = false
            }
            // Typing is turned off above, so the month can only come from this fixed English list.
            // The chosen name is sent unchanged.
            val monthList = listOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )
            (binding.imageItem as TextInputLayout).visibility = View.VISIBLE
            (binding.imageItem as TextInputLayout).hint = S4_2.p("sh_birth_month_placeholder", null, 6)
            // The field is filled from existingDob, and false skips filtering so the list does not
            // pop up.
            birthMonthAdapter = ArrayAdapter(this, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, monthList)
            (binding.leadingItem as AutoCompleteTextView).setAdapter(birthMonthAdapter)
            (binding.leadingItem as AutoCompleteTextView).threshold = 1
            (binding.leadingItem as AutoCompleteTextView).setText(existingDob, false)
            (binding.leadingItem as AutoCompleteTextView).setAdapter(birthMonthAdapter)
            (binding.leadingItem as AutoCompleteTextView).onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    val selectedMonth = parent.getItemAtPosition(position) as String
                    (binding.leadingItem as AutoCompleteTextView).setText(selectedMonth, false)
                    // saveChanges reads this in BIRTH_MONTH mode.
                    birthMonth = selectedMonth
                    // A picked month can be saved.
                    BaseActivity.setViewEnabled(saveButton, true)

                    (binding.leadingItem as AutoCompleteTextView).dismissDropDown()
                    (binding.leadingItem as AutoCompleteTextView).clearFocus()
                }
        }
        // A white status bar with dark icons.
        window.statusBarColor = Color.WHITE
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        // Sets the title for each mode. BIRTH_MONTH sets no hint on dateLayout, which that mode
        // hides.
        when (editType) {
            EditDetailsEnum.DOB -> {
                setTitleText(S4_2.p("sh_dob_title", null, 6))
                dateLayout?.hint = S4_2.p("sh_dob_placeholder", null, 6)
            }

            EditDetailsEnum.GENDER -> {
                setTitleText(S4_2.p("sh_gender_title", null, 6))
                dateLayout?.hint = S4_2.p("sh_gender_title", null, 6)
            }

            EditDetailsEnum.BIRTH_MONTH -> {
                setTitleText(S4_2.p("sh_birth_month_title", null, 6))
            }
        }
        BaseActivity.hideView(titleText, true)
        // The date field takes the passed value as its starting text.
        if (!TextUtils.isEmpty(existingDob)) {
            dateInput?.setText(existingDob)
        }
        if (!TextUtils.isEmpty(existingGender)) {
            dateInput?.setText(existingGender)
        }

        saveButton?.text = S4_2.p("sh_save", null, 6)
        // Save starts disabled, and only the dropdown listeners shown here enable it.
        BaseActivity.setViewEnabled(saveButton, false)
        hideProgressBar()
        setupNetworkLiveData { _, _ -> }
        // Runs both when the field gains focus and when it loses it, because the focus flag is
        // ignored. It shows the keyboard and clears any error and helper text, so messages from
        // saveChanges vanish once the field is touched again.
        dateInput?.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            if (v != null) {
                ViewUtils.showKeyboard(this, v as AppCompatEditText)
            }
            if (dateLayout?.isErrorEnabled == true) {
                dateLayout?.error = null
            }
            dateLayout?.helperText = null
        }
        dateInput?.accessibilityDelegate = MultiScreenAccessibilityDelegate(this, 14)
        dateInput?.addTextChangedListener(DateOfBirthTextWatcher(this, 1))

        // Every mode saves through the companion saveChanges, passing this activity.
        saveButton?.setOnClickListener { saveChanges(this) }
    }

    /**
     * Inflates the binding and hands it to BaseActivity as viewBinding. It returns 0 rather than a
     * layout id.
     */
    override fun getLayoutId(): Int {
        binding = MultiLayoutBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }


}
