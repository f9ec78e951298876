/*
 * Collects a user's first and last name, checks each one against a pattern, and sends them as a
 * customer update. getLayoutId inflates the layout and builds the binding that every other method
 * reads, so it has to run before init. init fills both fields from intent extras and applies the
 * optional length limit. It also wires listeners that clear error styling and starts a background
 * content request. validateAndSave shows an error under the first invalid field; otherwise it
 * builds a one-customer request from the typed names and stored identifiers, and closes the screen
 * when the server answers with code 200.
 */
package com.cynovia.crm.india.views.activities

import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PartnerShipNameBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import api.ApiFactory
import config.ApiConfig
import config.CountryUtils
import io.reactivex.rxjava3.schedulers.Schedulers
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.commonModel.Root
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.repositories.DisposableCallback
import com.cynovia.crm.common.view_models.RegistrationViewModel
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import java.util.Objects
import java.util.regex.Pattern

class RegistrationNameActivity : BaseActivity() {

    /**
     * Assigned only inside getLayoutId, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PartnerShipNameBinding
    private var viewModel: RegistrationViewModel? = null
    /**
     * Filled from the intent extras "existingFirstName" and "existingLastName", and null when the
     * activity was started without them.
     */
    private var existingFirstName: String? = null
    private var existingLastName: String? = null
    /**
     * Set in init. validateAndSave requires the whole of each name to match it, not just part of
     * it.
     */
    @JvmField
    var nameRegex: String? = null
    /**
     * Null when any step of the AB config chain is null, and in that case neither field gets a
     * length filter.
     */
    private var nameCharLimit: Int? = null

    override fun init() {
        setBackButton(false)
        hideView(binding.progressLayout.root, true)
        val abConfig = AppPreferences.getInstance().abConfig
        // Only the first entry of the config list is read, and a null at any step leaves the limit
        // null.
        nameCharLimit =
            abConfig?.data?.get(0)?.abconfig?.data?.kNameCharLimit
        setTitleText(S4_2.p("sh_fill_for_personalized_offers"))
        nameRegex = S4_2.p("sh_name_regex")
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class.java]
        binding.edPartnerShipCodeLayout.hint = S4_2.p("sh_first_name_mand")
        binding.endDateLayout.hint = S4_2.p("sh_last_name_mand")
        binding.upgradeBtn.setText(S4_2.p("sh_keep_going"))
        // The button starts disabled. The text watchers are attached only after the prefill below,
        // so filling the fields does not trigger them, and the user must edit a field before the
        // button is enabled.
        setViewEnabled(binding.upgradeBtn, false)

        val bundle = intent.extras
        if (bundle != null) {
            existingFirstName = bundle.getString("existingFirstName")
            existingLastName = bundle.getString("existingLastName")
        }

        // Empty or null extras leave the field as the layout defines it.
        if (!TextUtils.isEmpty(existingFirstName)) {
            binding.edPartnerShipCode.setText(existingFirstName)
        }
        if (!TextUtils.isEmpty(existingLastName)) {
            binding.endDate.setText(existingLastName)
        }

        // The filters are installed after the prefill, and a TextView filters only text set after
        // its filters exist. So with a limit of 20, a 25-character prefilled name survives, while
        // typed text is cut at 20. Assigning the array also replaces any filters the field already
        // had.
        nameCharLimit?.let {
            binding.edPartnerShipCode.filters = arrayOf(InputFilter.LengthFilter(it))
            binding.endDate.filters = arrayOf(InputFilter.LengthFilter(it))
        }

        binding.upgradeBtn.setOnClickListener { view ->
            validateAndSave()
        }
        // Keeps each name to the allowed characters and enables the button again once edited.
        binding.edPartnerShipCode.addTextChangedListener(RegistrationNameTextWatcher(this, 0))
        binding.endDate.addTextChangedListener(RegistrationNameTextWatcher(this, 1))
        // Undoes the error look that validateAndSave applies: it turns helper text off, resets the
        // stroke to the border color and makes the hint grey again. It runs on every edit, even
        // one that leaves the name invalid.
        binding.edPartnerShipCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                binding.edPartnerShipCodeLayout.isHelperTextEnabled = false
                binding.edPartnerShipCodeLayout.setBoxStrokeColor(getColor(app.R.color.border))
                binding.edPartnerShipCodeLayout.defaultHintTextColor =
                    ColorStateList.valueOf(getColor(app.R.color.greyTransparent))
            }
        })
        // Reports the field to accessibility services under the Button class name instead of its
        // own.
        binding.edPartnerShipCode.accessibilityDelegate = object : View.AccessibilityDelegate() {
            @Throws(IllegalArgumentException::class)
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        }

        // Applies the same error reset to the last-name field.
        binding.endDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                binding.endDateLayout.isHelperTextEnabled = false
                binding.endDateLayout.setBoxStrokeColor(getColor(app.R.color.border))
                binding.endDateLayout.defaultHintTextColor =
                    ColorStateList.valueOf(getColor(app.R.color.greyTransparent))
            }
        })
        binding.endDate.accessibilityDelegate = object : View.AccessibilityDelegate() {
            @Throws(IllegalArgumentException::class)
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        }

        // The response is handed to DisposableCallback(1) and is not used by this screen; the
        // request runs on the background scheduler.
        if (viewModel != null) {
            // Language of the selected country, English when none is set
            val language = CountryUtils.getCountryInformation()?.getSelectedLanguage() ?: "en"
            // The URL is plain concatenation of cmsBaseUrl, then appKeyPrefix, then
            // "subscriptioninfo", with no separator added between the parts.
            val url = "${ApiConfig.cmsBaseUrl}${ApiConfig.appKeyPrefix}subscriptioninfo"
            ApiFactory.getClient(ApiConfig.cmsBaseUrl, false)
                .getWebContentDetail(url, language)
                .subscribeOn(Schedulers.io())
                .subscribe(DisposableCallback(1))
        }
    }

    // Inflates the layout and sets up the binding; 0 means no layout resource is returned
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_registration_name, null, false)
        // id always holds the last ID looked up, so when a lookup fails the exception below names
        // that view. For example, a missing edLastName stops the chain with id set to edLastName.
        var id = ViewIds.edFirstName
        val firstNameInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (firstNameInput != null) {
            id = ViewIds.edFirstNameLayout
            val firstNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (firstNameLayout != null) {
                id = ViewIds.edLastName
                val lastNameInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (lastNameInput != null) {
                    id = ViewIds.edLastNameLayout
                    val lastNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (lastNameLayout != null) {
                        id = ViewIds.edit_toolbar
                        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                        if (toolbarView != null) {
                            // The toolbar binding is created only to confirm that the view exists,
                            // and its result is not kept.
                            ToolbarBinding.bind(toolbarView)
                            id = ViewIds.progress_bar
                            val progressView = ViewBindings.findChildViewById<View>(view, id)
                            if (progressView != null) {
                                val progressBinding = TrophyProgressBinding.bind(progressView)
                                id = ViewIds.update_btn
                                val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                if (button != null) {
                                    binding = PartnerShipNameBinding(
                                        view as ConstraintLayout, firstNameInput, firstNameLayout,
                                        lastNameInput, lastNameLayout, progressBinding, button, 1
                                    )
                                    // Also stores the binding in the inherited viewBinding field.
                                    viewBinding = binding
                                    return 0
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Checks the first name, then the last name, and stops at the first failure. With both fields
     * empty, only the first-name error appears, and the update is sent only when both names pass.
     */
    fun validateAndSave() {
        // Empty text fails before the pattern is tried. Otherwise Pattern.matches needs the whole
        // string to match: with a pattern like [A-Za-z]+, "Ann" passes and "Ann2" fails.
        if (java.lang.String.valueOf(binding.edPartnerShipCode.text).isEmpty() ||
            !Pattern.matches(nameRegex, java.lang.String.valueOf(Objects.requireNonNull(binding.edPartnerShipCode.text)))
        ) {
            // This styling stays until the field's afterTextChanged listener in init resets it.
            binding.edPartnerShipCodeLayout.helperText = S4_2.p("sh_first_name_error")
            binding.edPartnerShipCodeLayout.setBoxStrokeColor(getColor(ColorIds.colorAccent))
            binding.edPartnerShipCodeLayout.hintTextColor = ColorStateList.valueOf(getColor(ColorIds.colorAccent))
        } else if (java.lang.String.valueOf(binding.endDate.text).isEmpty() ||
            !Pattern.matches(nameRegex, java.lang.String.valueOf(Objects.requireNonNull(binding.endDate.text)))
        ) {
            binding.endDateLayout.helperText = S4_2.p("sh_last_name_error")
            binding.endDateLayout.setBoxStrokeColor(getColor(ColorIds.colorAccent))
            binding.endDateLayout.hintTextColor = ColorStateList.valueOf(getColor(ColorIds.colorAccent))
        } else {
            val firstName = java.lang.String.valueOf(binding.edPartnerShipCode.text)
            val lastName = java.lang.String.valueOf(binding.endDate.text)
            // Shows the progress overlay, which is hidden again when the observer receives a
            // result.
            hideView(binding.progressLayout.root, false)
                AppPreferences.getInstance()
                // Both identifiers come from shared preferences. They are null when never stored
                // and are sent as they are.
                val primaryMobile = AppPreferences.prefs.getString("mobileNumber", null)
                AppPreferences.getInstance()
                val userExternalId = AppPreferences.prefs.getString("userExternalId", null)

                val customer = Customer()
                customer.mobile = primaryMobile
                customer.externalId = userExternalId

                customer.firstname = firstName
                customer.lastname = lastName
                // The request nests a single customer: RootCustomer holds a Root whose customer
                // list has exactly one entry.
                val customers: ArrayList<Customer> = ArrayList()
                customers.add(customer)
                val root = Root()
                root.customer = customers
                val rootCustomer = RootCustomer()
                rootCustomer.root = root

                // The observer is bound to this activity's lifecycle, so results arrive only while
                // the activity is active.
                viewModel?.updateCustomer2(rootCustomer)?.observe(this) { result ->
                    val apiResponse = result as com.cynovia.crm.common.model.ApiResponse
                    hideView(binding.progressLayout.root, true)
                    if (apiResponse.responseBody is CustomerResponse) {
                        val response = apiResponse.responseBody as CustomerResponse
                        // Only status code 200 counts as success. A missing status, a missing code
                        // or any other value goes to handleApiError.
                        if (response.status != null && response.status?.code != null && response.status?.code == 200) {
                            // On success the response is merged through AppUtils,
                            // ProfileDetailActivity.nameChanged is set to true, and this screen
                            // closes.
                            AppUtils.mergeCustomerResponse(response)
                            ProfileDetailActivity.nameChanged = true
                            finish()
                        } else {
                            handleApiError(apiResponse, false)
                            response.status.toString()
                        }
                    } else {
                        // A body that is not a CustomerResponse is also handled as an error, and
                        // the screen stays open.
                        handleApiError(apiResponse, false)
                    }
                }
            }
        }
    }
