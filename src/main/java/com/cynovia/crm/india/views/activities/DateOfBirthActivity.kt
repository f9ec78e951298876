/*
 * Collects a date of birth, checks it, and sends it as a customer profile update. init takes the
 * views from MultiLayoutBinding, reading binding, which is lateinit and set in getLayoutId, so
 * getLayoutId must run first. Save is enabled only while the field has text, and tapping it runs
 * validateDateOfBirth. That method checks, in order, strict parsing, a year not in the future, the
 * country minimum age from countryInformation.ageLimit and a 120-year upper bound. Only after all
 * pass does it post the reformatted date. On a 200 response the customer data is merged and the
 * screen closes according to the DOBScreen passed in the intent.
 */
package com.cynovia.crm.india.views.activities

import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MultiLayoutBinding
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.DOBScreen
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.helper.ViewUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.MultiScreenAccessibilityDelegate
import com.cynovia.crm.common.views.fragments.HomeFragment
import com.cynovia.crm.common.views.voc.FunctionObserver
import java.text.ParseException
import java.util.Objects
import com.google.firebase.crashlytics.FirebaseCrashlytics

class DateOfBirthActivity : BaseActivity() {

    lateinit var profileViewModel: ProfileViewModel
    @JvmField
    var dobInput: TextInputEditText? = null
    @JvmField
    var dateFormatField: TextInputEditText? = null
    @JvmField
    var dobInputLayout: TextInputLayout? = null
    @JvmField
    var saveButton: MaterialButton? = null
    /**
     * Read from the "screenType" intent extra and null if the extra is absent; it decides how the
     * screen closes after a successful save.
     */
    private var screenType: DOBScreen? = null
    private lateinit var binding: MultiLayoutBinding


    /**
     * Inflates binding and hands it to the base class as viewBinding before returning 0; init
     * relies on binding being set here.
     */
    override fun getLayoutId(): Int {
        binding = MultiLayoutBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        // Initialize ViewModel
        profileViewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // Initialize views
        dobInput = binding.detailItem as TextInputEditText
        dateFormatField = binding.subtitleView as TextInputEditText
        dobInputLayout = binding.trailingItem as TextInputLayout
        saveButton = binding.secondaryView as MaterialButton

        // Get screen type from intent
        intent.extras?.let {
            screenType = it.getSerializable("screenType") as DOBScreen?
        }

        setBackButtonVisible(false)

        setTitleText(S4_2.p("sh_dob_title", null, 6))
        dobInputLayout?.hint = S4_2.p("sh_dob_placeholder", null, 6)
        dateFormatField?.setText(S4_2.p("sh_dob_format", null, 6))
        dateFormatField?.isCursorVisible = false
        // The format field only displays the sh_dob_format text, so it gets no cursor and cannot
        // take focus by touch.
        dateFormatField?.isFocusableInTouchMode = false
        saveButton?.text = S4_2.p("sh_save", null, 6)
        // Save starts disabled; the text watcher below enables it once the field holds any text.
        setViewEnabled(saveButton, false)


        showProgressBar()

        setupNetworkLiveData { _, _ -> }
        // On any focus change the keyboard is opened and a shown error is cleared.
        dobInput?.setOnFocusChangeListener { v, _ ->
            if (v is AppCompatEditText) {
                ViewUtils.showKeyboard(this, v)
            }
            dobInputLayout?.helperText = null
        }

        dobInput?.setAccessibilityDelegate(MultiScreenAccessibilityDelegate(this, 13))

        dobInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // The enabled state follows emptiness only; whether the text is a real date is
                // checked on click.
                if (s.toString().isEmpty()) {
                    setViewEnabled(saveButton, false)
                } else {
                    setViewEnabled(saveButton, true)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        saveButton?.setOnClickListener { validateDateOfBirth() }

    }


    fun validateDateOfBirth() {
        val dateFormat = CommonUtils.dayMonthYearFormat

        try {
            // With leniency off, an impossible date such as the 31st of February fails parsing
            // instead of rolling over into March, and shows the generic error.
            dateFormat.isLenient = false
            dateFormat.parse(dobInput?.text.toString())
        } catch (_: ParseException) {
            dobInputLayout?.helperText = S4_2.p("sh_dob_error", null, 6)
            return
        }

        // A date that parses but whose year CommonUtils rejects as in the future gets an error;
        // when the country name is Thailand, ignoring case, the sh_dob_error_th text is used
        // instead.
        if (!CommonUtils.isYearNotInFuture(dobInput?.text.toString())) {
            val errorText =
                if (countryInformation?.countryname?.lowercase() == "thailand") S4_2.p(
                    "sh_dob_error_th", null, 6
                ) else {
                    S4_2.p("sh_dob_error", null, 6)
                }
            dobInputLayout?.helperText = errorText
            return
        }

        // The age limit goes in negated, e.g. an ageLimit of 18 is passed as -18; a false result
        // falls through to the sh_minimum_age message at the end, and !! throws if ageLimit is
        // null.
        val dateMatch = CommonUtils.isDateAfterYears(
            -(countryInformation?.ageLimit!!), dobInput?.text.toString()
        )

        if (dateMatch) {
            // Even a date old enough for the limit is rejected when CommonUtils reports it as more
            // than 120 years back.
            val is120YearsOld = CommonUtils.isOlderThan120Years(dobInput?.text.toString())
            if (is120YearsOld) {
                dobInputLayout?.helperText = S4_2.p("sh_dob_error", null, 6)
                return
            }
            // Proceed with valid date of birth
            if (isRapidClick()) return

            hideProgressBar()
            var newDob = ""
            try {
                // The same text already parsed above, so this only converts it to slashDateFormat
                // for the request; a failure is merely recorded to Crashlytics.
                newDob = CommonUtils.slashDateFormat.format(dateFormat.parse(dobInput?.text.toString()))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Only the dob entry goes into the map of changed customer fields.
            val request = AppUtils.buildCustomerRequest(
                null,
                linkedMapOf("dob" to newDob),
                true,
                null,
                0
            )

            profileViewModel.updateCustomer2(request)?.observe(
                this,
                FunctionObserver({ response: Any? ->
                    val apiResponse = response as ApiResponse
                    showProgressBar()

                    if (apiResponse.responseBody is CustomerResponse) {
                        val customerResponse = apiResponse.responseBody as CustomerResponse
                        // Success needs a non-null status whose code is exactly 200; any other
                        // code, or a body that is not a CustomerResponse, goes to handleApiError.
                        if (customerResponse.status != null && customerResponse.status?.code != null && customerResponse.status?.code == 200) {
                            AppUtils.mergeCustomerResponse(customerResponse)
                            // After merging, a null screenType or any other value leaves the
                            // activity open.
                            when (screenType) {
                                DOBScreen.PROFILE_EDIT -> {
                                    finish()
                                }
                                DOBScreen.HOME_SCREEN -> {
                                    HomeFragment.isFirstLaunch = true
                                    // -1 equals Activity.RESULT_OK, so the caller sees success
                                    // after HomeFragment.isFirstLaunch has been set.
                                    setResult(-1)
                                    finish()
                                }
                                else -> {}
                            }
                        } else {
                            Objects.toString(customerResponse.status)
                            handleApiError(apiResponse, false)
                        }
                    } else {
                        handleApiError(apiResponse, false)
                    }
                },
                    2
                )
            )
        } else {
            dobInputLayout?.helperText = S4_2.p(
                "sh_minimum_age", countryInformation?.ageLimit!!, 4
            )
        }
    }

}
