package com.cynovia.crm.indonesia.views.activities

import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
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
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import com.cynovia.crm.common.views.fragments.HomeFragment
import com.cynovia.crm.india.views.activities.DateOfBirthTextWatcher
import crash.CrashReporter
import app.ui.binding.MultiLayoutBinding
import app.resources.LayoutIds
import app.resources.ViewIds
import utils.listOfVararg
import java.text.ParseException

class DateOfBirthActivity : BaseActivity() {

    private lateinit var binding: MultiLayoutBinding
    lateinit var profileViewModel: ProfileViewModel
    private var dateInput: TextInputEditText? = null
    private var hiddenInput: TextInputEditText? = null
    private var dateLayout: TextInputLayout? = null
    private var saveButton: MaterialButton? = null

    private var titleText: TextView? = null

    private var existingDob: String? = null
    private var existingGender: String? = null
    private lateinit var birthMonth: String

    private lateinit var mGender: String

    private var birthMonthAdapter: ArrayAdapter<String>? = null
    private var genderAdapter: ArrayAdapter<String>? = null
    companion object {
        /**
         * Shared by every instance and read in init and saveChanges, so the caller must set it
         * before starting the activity; it stays at whatever was last set.
         */
        var editType: EditDetailsEnum = EditDetailsEnum.DOB
        fun saveChanges(activity: DateOfBirthActivity) {
            when (editType) {
                EditDetailsEnum.DOB -> {
                    val dob = activity.dateInput?.text.toString().trim { it <= ' ' }
                    if (!TextUtils.isEmpty(dob)) {
                        var strSplit = ""
                        try {
                            // This is the shared CommonUtils formatter, so switching off leniency
                            // here also makes the parse further down strict. With leniency off, a
                            // date like 31/02 is rejected instead of rolling into March.
                            val simpleDateFormat = CommonUtils.dayMonthYearFormat
                            //Date formats are generally lenient, so we set the lenient to false
                            simpleDateFormat.isLenient = false
                            simpleDateFormat.parse(dob)
                        } catch (e: ParseException) {
                            activity.dateLayout?.helperText =
                                S4_2.p("sh_dob_error", null, 6)
                            return
                        }

                        // Checks run in order: format, year not in the future, minimum age, then
                        // not over 120 years. Each failure only sets helper text and sends no
                        // request.
                        if (CommonUtils.isYearNotInFuture(activity.dateInput?.text.toString())) {

                            // ageLimit is passed negated, and countryInformation and its ageLimit
                            // must be non-null or the !! throws.
                            val isActiveDate = CommonUtils.isDateAfterYears(
                                -activity.countryInformation?.ageLimit!!,
                                activity.dateInput?.text.toString(),
                            )
                            if (isActiveDate) {
                                val is120Yrs = CommonUtils.isOlderThan120Years(dob)
                                if (!is120Yrs) {
                                    // The rapid-click check comes after validation, so error
                                    // messages still show on repeated taps, but only one request
                                    // is sent.
                                    if (activity.isRapidClick) {
                                        return
                                    }
                                    activity.showProgressBar()
                                    try {
                                        // The request wants slash format, so the already validated
                                        // dob is reformatted. If this fails, the error is logged
                                        // and strSplit stays empty.
                                        strSplit = CommonUtils.slashDateFormat.format(
                                            CommonUtils.dayMonthYearFormat.parse(dob)
                                        )
                                    } catch (e: ParseException) {
                                        CrashReporter.getInstance().logException(e)
                                    }
                                    val rootCustomer =
                                        AppUtils.buildCustomerRequest(
                                            null,
                                            mapOf("dob" to strSplit),
                                            true,
                                            null
                                        )
                                    val updateCustomerObservable =
                                        activity.profileViewModel.updateCustomer2(rootCustomer)
                                    // The activity is the lifecycle owner, so the observer is
                                    // dropped when it is destroyed.
                                    updateCustomerObservable.observe(activity) { response ->
                                        activity.hideProgressBar()
                                        // Only a CustomerResponse with a non-null status and code
                                        // 200 counts as success. Every other case goes to
                                        // handleApiError, after the progress bar is hidden.
                                        if (response.responseBody is CustomerResponse) {
                                            val customerResponse =
                                                response.responseBody as CustomerResponse
                                            if (customerResponse.status != null) {
                                                if (customerResponse.status?.code == 200) {
                                                    AppUtils.mergeCustomerResponse(
                                                        customerResponse,
                                                    )
                                                    // The static flags are set before finish(), so they
                                                    // are in place once this screen is closed.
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
                                    activity.dateLayout?.helperText =
                                        S4_2.p("sh_dob_error", null, 6)
                                }
                            } else {
                                activity.dateLayout?.helperText =
                                    S4_2.p(
                                        "sh_minimum_age",
                                        activity.countryInformation?.ageLimit!!,
                                        4
                                    )
                            }
                        } else {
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

                EditDetailsEnum.GENDER -> {
                    // mGender is lateinit and only assigned in the dropdown listener, so a gender
                    // must be picked before this runs.
                    val selectedGender = activity.mGender
                    activity.showProgressBar()

                    var apiGender = ""
                    try {
                        // If the gender mapping throws, the error is logged and apiGender stays
                        // empty.
                        apiGender = AppUtils.getGenderApiValue(selectedGender)
                    } catch (e: Exception) {
                        CrashReporter.getInstance().logException(e)
                    }
                    val rootCustomer = AppUtils.buildCustomerRequest(
                        null,
                        mapOf("gender" to apiGender),
                        true,
                        null
                    )
                    val updateCustomerObservable =
                        activity.profileViewModel.updateCustomer2(rootCustomer)

                    updateCustomerObservable.observe(activity) { response ->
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

                EditDetailsEnum.BIRTH_MONTH -> {
                    // birthMonth is lateinit and only assigned in the month listener, so a month
                    // must be picked first. The English name is sent as shown, e.g. "March".
                    val birthMonth = activity.birthMonth
                    activity.showProgressBar()
                    val rootCustomer = AppUtils.buildCustomerRequest(
                        null,
                        mapOf("month_of_birth" to birthMonth),
                        true,
                        null
                    )
                    val updateCustomerObservable =
                        activity.profileViewModel.updateCustomer2(rootCustomer)
                    updateCustomerObservable.observe(activity) { response ->
                        activity.hideProgressBar()
                        if (response.responseBody is CustomerResponse) {
                            val customerResponse = response.responseBody as CustomerResponse
                            if (customerResponse.status != null) {
                                if (customerResponse.status?.code == 200) {
                                    // A 200 reply must hold at least one customer. If it has
                                    // extended fields, one must be named month_of_birth, or first
                                    // throws NoSuchElementException.
                                    val customers = customerResponse.customers!!
                                    val customer1 =
                                        customers.customer[0] as Customer
                                    if (customer1.extendedFields != null && customer1.extendedFields.field != null
                                        && customer1.extendedFields.field.size > 0
                                    ) {
                                        val field =
                                            customer1.extendedFields.field
                                        val fieldMonthOfBirth =
                                            field.first { extendedField -> extendedField.name == "month_of_birth" }
                                        // The server's stored value is saved locally, not the
                                        // month picked in the dropdown.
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

    override fun init() {
        intent.extras?.let {
            existingDob = it.getString("existingDOB")
            existingGender = it.getString("existingGender")
        }

        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        dateInput = binding.progressView
        hiddenInput = binding.subtitleView
        dateLayout = binding.imageView
        saveButton = binding.container
        titleText = binding.titleView

        if (editType == EditDetailsEnum.GENDER) {
            binding.imageView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            if (binding.cardView.isCursorVisible) {
                binding.cardView.isCursorVisible = false
            }
            val abConfigResponse = AppPreferences.getInstance().abConfig
            val kGenderTypesList =
                abConfigResponse?.data?.get(0)?.abconfig?.data?.kGenderTypes?.map { S4_2.p(it.localeKey, null, 6) }?.toMutableList()
            // Without an ab config the list is empty and the dropdown offers nothing.
            val genderTypesList = kGenderTypesList ?: mutableListOf<String>()
            binding.iconView.hint = S4_2.p("sh_gender_title", null, 6)
            binding.iconView.visibility = View.VISIBLE

            genderAdapter = ArrayAdapter(this, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, genderTypesList)
            binding.cardView.setAdapter(genderAdapter)
            // Suggestions appear after a single typed character.
            binding.cardView.threshold = 1
            binding.cardView.setText(existingGender, false)
            binding.cardView.setAdapter(genderAdapter)
            binding.cardView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    val selectedGender = parent.getItemAtPosition(position) as String
                    binding.cardView.setText(selectedGender, false)
                    mGender = selectedGender

                    binding.cardView.dismissDropDown()
                    binding.cardView.clearFocus()
                }
        } else if (editType == EditDetailsEnum.BIRTH_MONTH) {
            binding.imageView.visibility = View.GONE
            binding.progressView.visibility = View.GONE
            // No input type, no key listener and no focus, so the month can only come from the
            // list.
            binding.cardView.inputType = InputType.TYPE_NULL
            binding.cardView.setKeyListener(null)
            binding.cardView.isFocusable = false
            binding.cardView.isFocusableInTouchMode = false
            if (binding.cardView.isCursorVisible) {
                binding.cardView.isCursorVisible = false
            }
            // Fixed English names, shown and sent to the API unchanged.
            val monthList = listOfVararg(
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
            binding.iconView.visibility = View.VISIBLE
            binding.iconView.hint = S4_2.p("sh_birth_month_placeholder", null, 6)
            birthMonthAdapter = ArrayAdapter(this, LayoutIds.simple_dropdown_item_1line, ViewIds.text1, monthList)
            binding.cardView.setAdapter(birthMonthAdapter)
            binding.cardView.threshold = 1
            // In birth-month mode the current month arrives under the "existingDOB" extra, not a
            // separate key; setText with false skips filtering, so the dropdown is not narrowed to
            // that value.
            binding.cardView.setText(existingDob, false)
            binding.cardView.setAdapter(birthMonthAdapter)
            binding.cardView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    val selectedMonth = parent.getItemAtPosition(position) as String
                    binding.cardView.setText(selectedMonth, false)
                    birthMonth = selectedMonth

                    binding.cardView.dismissDropDown()
                    binding.cardView.clearFocus()
                }
        }
        whiteStatusBarWithDarkText(false)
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
        if (!TextUtils.isEmpty(existingDob)) {
            dateInput?.setText(existingDob)
        }
        // If both extras are present, the gender text overwrites the date in the same field.
        if (!TextUtils.isEmpty(existingGender)) {
            dateInput?.setText(existingGender)
        }

        saveButton?.text = S4_2.p("sh_save", null, 6)
        // Save starts disabled.
        BaseActivity.setViewEnabled(saveButton, false)
        hideProgressBar()
        setupNetworkLiveData(androidx.compose.ui.graphics.colorspace.a_2(7))
        // On any focus change, either gaining or losing, the keyboard is opened and a shown error
        // is cleared.
        dateInput?.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            if (v != null) {
                AppUtils.openKeyboard(v)
            }
            if (dateLayout?.isErrorEnabled == true) {
                dateLayout?.error = null
            }
        }
        dateInput?.accessibilityDelegate = MultiScreenAccessibilityDelegate(this, 14)
        dateInput?.addTextChangedListener(DateOfBirthTextWatcher(this, 1))

        saveButton?.setOnClickListener(com.telverix.hydra.inbox.ui.view.c_2(this, 27))
    }

    /**
     * init reads binding, so this must have run first.
     */
    override fun getLayoutId(): Int {
        binding = MultiLayoutBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }


}
