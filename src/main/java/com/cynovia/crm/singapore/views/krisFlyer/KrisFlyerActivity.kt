/*
 * Runs a one-field screen where the user enters a membership number and submits it. init reads the
 * validateNumber flag from the stored AB config and wires the submit button. With validation on, a
 * long-enough entry goes to KrisFlyerClickListener; with it off, any entry goes to addExternalId.
 * addExternalId either sends an update request whose result arrives through
 * viewModel.updateResult, or updates the customer and calls fetchCustomer on a matching
 * externalId. fetchCustomer reloads the customer by the stored mobile number, saves it and opens
 * the success screen; binding is set only in getLayoutId, which must therefore run before any of
 * this.
 */
package com.cynovia.crm.singapore.views.krisFlyer

import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.resources.ColorIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.TrophyProgressBinding
import api.ApiFactory
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.cmsData.SurveyCallback
import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.InfoScreens
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.request.KrisFlyerUpdateRequest
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.activities.register.ScreenResponseObserver
import com.cynovia.crm.singapore.views.activities.InfoActivity
import config.ApiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class KrisFlyerActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutId; reading it before that throws, because it is lateinit.
     */
    lateinit var binding: PopupLayoutBinding
    /**
     * Read once in init; whether its externalId is empty decides which branch addExternalId takes.
     */
    private var customer: Customer? = null
    var viewModel: KrisFlyerViewModel? = null
    /**
     * Nullable: it stays null when any link of the abConfig chain is missing, and every check uses
     * == true, so null behaves like false.
     */
    @JvmField
    var validateNumber: Boolean? = false
    /** The first digit of a KrisFlyer number. */
    @JvmField
    val lengthHint = "8"
    /**
     * Minimum trimmed length a validated entry must reach before it is submitted: 9 characters are
     * refused and 10 or more pass this check.
     */
    @JvmField
    val maxLength = 10;

    /**
     * Seeds the input from the stored customer, sets the texts and installs the submit handler;
     * the handler either submits or only updates the helper text.
     */
    override fun init() {
        setBackButton(false)
        setTitleText(S4_2.p("sh_kris_flyer_title", null, 6))
        val abConfig = AppPreferences.getInstance().abConfig
        // Every step is a safe call, so a missing config or empty data leaves validateNumber null
        // rather than throwing.
        validateNumber =
            abConfig?.data?.get(0)?.abconfig?.data?.kValidateKrisflyerNumber
        // The provider scopes the model to this activity, so the same instance is returned while
        // the activity lives.
        viewModel = ViewModelProvider(this)[KrisFlyerViewModel::class.java]
        customer = BaseActivity.getCustomer2()
        // A customer who already has an externalId sees it prefilled; addExternalId later compares
        // a resubmission against it.
        if (!TextUtils.isEmpty(customer?.externalId)) {
            (binding.distance as TextInputEditText).setText(customer?.externalId)
        }
        (binding.navigationView as TextView).text = S4_2.p("sh_kris_flyer_subtitle", null, 6)
        (binding.navigateTxt as TextInputLayout).hint = S4_2.p("sh_kris_flyer_placeholder", null, 6)
        (binding.address as MaterialButton).text = S4_2.p("sh_submit", null, 6)
        (binding.distance as TextInputEditText).addTextChangedListener(SwitchTextWatcher(this, 17))
        // The let block submits and returns; control reaches the helper-text code below only when
        // nothing was submitted.
        binding.address.setOnClickListener {
            (binding.distance as TextInputEditText).getText()?.toString()?.trim()?.let { text ->
                // A validated number needs the full length, then KrisFlyerClickListener checks its
                // first digit, length and check digit; without validation any text is sent.
                if (text.isNotEmpty() && (validateNumber != true || text.length >= maxLength)) {
                    // Offline, the click does nothing: it returns without a request and without
                    // setting any helper text.
                    if (!AppUtils.isOnline(this)) return@setOnClickListener
                    if (validateNumber == true) KrisFlyerClickListener(this, 0).onClick(it) else addExternalId(text)
                    return@setOnClickListener
                }
            }

            // This tests the trimmed text, like the submit check above.
            if (TextUtils.isEmpty((binding.distance as TextInputEditText).getText().toString().trim())) {
                // An empty field gets a prompt rather than an error, chosen by whether validation
                // is on.
                if (validateNumber == true) {
                    (binding.navigateTxt as TextInputLayout).helperText =
                        S4_2.p("sh_kris_flyer_placeholder", null, 6)
                } else {
                    (binding.navigateTxt as TextInputLayout).helperText = S4_2.p("free_text_hint", null, 6)
                }
                (binding.navigateTxt as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
                (binding.navigateTxt as TextInputLayout).hintTextColor =
                    ColorStateList.valueOf(getColor(ColorIds.colorAccent))
            } else {
                // With validation on, reaching here means the trimmed text is non-empty but short,
                // e.g. 9 characters, so it is reported as invalid.
                if (validateNumber == true) {
                    (binding.navigateTxt as TextInputLayout).helperText = S4_2.p("sh_invalid_kris_number", null, 6)
                } else {
                    (binding.navigateTxt as TextInputLayout).helperText = ""
                }
                (binding.navigateTxt as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
                (binding.navigateTxt as TextInputLayout).hintTextColor =
                    ColorStateList.valueOf(getColor(ColorIds.colorAccent))
            }
        }
    }

    /**
     * Inflates the layout and binds its required children, returning DEFAULT_CODE instead of a
     * layout id. Each lookup sets id before it runs, so the exception names the first missing
     * view; if submit_btn is absent, the message reports submit_btn.
     */
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_kris_flyer, null, false)
        var id = ViewIds.kris_flyer_code
        val codeInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (codeInput != null) {
            id = ViewIds.kris_flyer_layout
            val codeLayout = ViewBindings.findChildViewById<TextInputLayout>(view, id)
            if (codeLayout != null) {
                id = ViewIds.progress_layout
                val progressView = ViewBindings.findChildViewById<View>(view, id)
                if (progressView != null) {
                    val progressBinding = TrophyProgressBinding.bindProgress(progressView)
                    id = ViewIds.sub_header_text
                    val subHeader = ViewBindings.findChildViewById<TextView>(view, id)
                    if (subHeader != null) {
                        id = ViewIds.submit_btn
                        val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                        if (submitButton != null) {
                            id = ViewIds.toolbar_layout
                            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
                            if (toolbarView != null) {
                                val toolbarBinding = ToolbarBinding.bind(toolbarView)
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout,
                                    codeInput,
                                    codeLayout,
                                    progressBinding,
                                    subHeader,
                                    submitButton,
                                    toolbarBinding
                                )
                                // Hands the same binding to BaseActivity as well as keeping it in
                                // this class.
                                viewBinding = binding
                                return DEFAULT_CODE
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A customer with an externalId gets an update request, and resubmitting the same value only
     * shows a message. A customer without one gets a full customer update and then a reload.
     */
    fun addExternalId(externalId: String) {
        if (!TextUtils.isEmpty(customer?.externalId)) {
            // Comparison is exact here, unlike the case-insensitive match used on the
            // customer-update response below.
            if (externalId == customer?.externalId) {
                (binding.navigateTxt as TextInputLayout).helperText =
                    S4_2.p("sh_kris_flyer_new_mem_num", null, 6)
                (binding.navigateTxt as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
                (binding.navigateTxt as TextInputLayout).hintTextColor =
                    ColorStateList.valueOf(getColor(ColorIds.colorAccent))
            } else {
                // hideView is called with false before each request and with true once its
                // response arrives.
                hideView((binding.timing as TrophyProgressBinding).secondView as View?, false)
                viewModel?.let { model ->
                    val repo = model.repo
                    val request = KrisFlyerUpdateRequest()
                    request.addValue = externalId
                    // The request is built on the IO dispatcher; its result reaches the screen
                    // through repo.liveData, which the view model exposes as updateResult.
                    CoroutineScope(Dispatchers.IO).launch {
                        ApiFactory.create(ApiConfig.apiBaseUrl, true)
                            .updateKrisFlyer(request)
                            .enqueue(SurveyCallback(repo, 5))
                    }
                }
                // Earlier observers are removed so only one observer handles each response.
                viewModel?.updateResult?.removeObservers(this)
                // The observer is attached after the request starts; this holds because the result
                // is delivered later through the LiveData.
                viewModel?.updateResult?.observe(this, ScreenResponseObserver(this, 6))
            }
        } else {
            hideView((binding.timing as TrophyProgressBinding).secondView as View?, false)
            // The entry is passed as the external id of the customer request.
            val rootCustomer: RootCustomer = AppUtils.buildCustomerRequest(
                null,
                null,
                true,
                externalId,
                3
            )
            val data = viewModel?.updateCustomer2(rootCustomer)
            data?.observe(this) { result ->
                val either = result as ApiResponse
                hideView((binding.timing as TrophyProgressBinding).secondView as View?, true)
                if (either.responseBody is CustomerResponse) {
                    val comRootResponse = either.responseBody as CustomerResponse
                    // Only status code 200 is treated as success; any other code, or a body of
                    // another type, goes to handleApiError.
                    if (comRootResponse.status?.code == 200) {
                        if (comRootResponse?.customers != null) {
                            if (comRootResponse?.customers?.customer != null)
                                // Each returned customer is checked: one whose externalId matches
                                // ignoring case starts fetchCustomer, and each one that does not
                                // shows the invalid error.
                                for (customer in comRootResponse?.customers?.customer!!) {
                                    if (externalId.equals(
                                            customer.externalId,
                                            ignoreCase = true
                                        )
                                    ) {
                                        this.fetchCustomer()
                                    } else {
                                        showInvalidError()
                                    }
                                }
                        }
                    } else {
                        comRootResponse.status.toString()
                        this.handleApiError(either, false)
                    }
                } else {
                    this.handleApiError(either, false)
                }
            }
        }
    }

    /**
     * Shared error display: it sets the error message as helper text and colours the outline and
     * hint with colorAccent.
     */
    fun showInvalidError() {
        (binding.navigateTxt as TextInputLayout).helperText = S4_2.p("sh_kris_flyer_error_msg", null, 6)
        (binding.navigateTxt as TextInputLayout).boxStrokeColor = getColor(ColorIds.colorAccent)
        (binding.navigateTxt as TextInputLayout).hintTextColor = ColorStateList.valueOf(getColor(ColorIds.colorAccent))
    }

    /**
     * Reloads the customer by the mobile number kept in preferences, which defaults to an empty
     * string. On success it stores the first customer, opens the success info screen and finishes,
     * so going back does not return here.
     */
    fun fetchCustomer() {
        hideView((binding.timing as TrophyProgressBinding).secondView as View?, false)
        AppPreferences.getInstance()
        val data = viewModel?.getCustomerDetails2(
            AppPreferences.prefs.getString("mobileNumber", ""), false
        )
        data?.observe(this) { result ->
            val either = result as ApiResponse
            hideView((binding.timing as TrophyProgressBinding).secondView as View?, true)
            if (either.responseBody is CustomerResponse) {
                val comRootResponse = either.responseBody as CustomerResponse
                if (comRootResponse.status?.code == 200) {
                    val customers : List<Customer?>? = comRootResponse.customers?.customer
                    // A 200 response with a null or empty customer list is still handled as an
                    // error.
                    if (customers != null && customers.isNotEmpty()) {
                        AppPreferences.saveCustomer(customers[0])
                        InfoActivity.start(this, InfoScreens.KRIS_FLYER_SUCCESS)
                        finish()
                    } else {
                        comRootResponse.status.toString()
                        this.handleApiError(either, false)
                    }
                } else {
                    this.handleApiError(either, false)
                }
            } else {
                // A response body of another type also clears the view model's
                // customerDetailsLiveData before the error is handled.
                viewModel?.customerDetailsLiveData = null
                this.handleApiError(either, false)
            }
        }
    }

    companion object {
        /**
         * Returned by getLayoutId once every required view has been bound.
         */
        const val DEFAULT_CODE: Int = 0
    }
}
