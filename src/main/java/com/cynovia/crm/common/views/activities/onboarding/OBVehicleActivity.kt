/*
 * Lets the user pick a vehicle type from a dropdown that cannot be typed into, then saves it on
 * the customer record. init builds the options from the stored AB config, leaving out the user's
 * current type when the config flag asks for it. linkSchemeByVehicle stores the chosen label in
 * strVehicleType and, for 2W or 4W with a configured default scheme, links the customer to that
 * scheme before calling updateCustomerVehicle. updateCustomerVehicle reads strVehicleType, so it
 * must not run before linkSchemeByVehicle has set it. After a successful update the next screen
 * depends on partnerType.
 */
package com.cynovia.crm.common.views.activities.onboarding

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.ui.binding.PopupLayoutBinding
import app.ui.binding.ToolbarBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.enums.OnBoardingEnum
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.AppUtils
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.LinkCustomerResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.views.activities.profileeditmenu.ProfileEditMenuActivity
import com.cynovia.crm.common.view_models.PartnershipViewModel
import config.CountryUtils
import app.resources.LayoutIds
import app.resources.ViewIds
import java.util.Date
import com.cynovia.crm.common.views.activities.SwitchTextWatcher

class OBVehicleActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutId, which must run before init reads it.
     */
    lateinit var binding: PopupLayoutBinding
    @JvmField
    var partnerType: PartnerEnum? = null
    /**
     * Holds the displayed label, not the API value; both methods convert it with
     * CommonUtils.getApiValueForLabel.
     */
    lateinit var strVehicleType: String
    /**
     * Localized labels backing the dropdown adapter; the adapter holds this same list.
     */
    @JvmField val vehicleTypeOptions = ArrayList<String>()
    /**
     * Null when any link of the AB config chain is missing; only true hides an option, so null
     * behaves like false.
     */
    private var hideCurrentVehicle: Boolean? = null
    private var partnershipViewModel: PartnershipViewModel? = null
    /**
     * Assigned in init before the adapter is built from it.
     */
    lateinit var context: OBVehicleActivity
    override fun getLayoutId(): Int {
        val view = layoutInflater.inflate(LayoutIds.activity_ob_vehicle, null, false)
        // id tracks the view being searched, so the exception names the first missing view and
        // later lookups are skipped.
        var id = ViewIds.OBVehicleToolbar
        val toolbarView = ViewBindings.findChildViewById<View>(view, id)
        if (toolbarView != null) {
            val toolbar = ToolbarBinding.bind(toolbarView)
            id = ViewIds.btnNextVehicle
            val button = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (button != null) {
                id = ViewIds.ddVehicle
                val ddVehicle = ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
                if (ddVehicle != null) {
                    id = ViewIds.layoutVehicle
                    val layoutVehicle = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (layoutVehicle != null) {
                        id = ViewIds.llcontainer
                        val container = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (container != null) {
                            id = ViewIds.txtVehicle_
                            val txtVehicle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (txtVehicle != null) {
                                // Reached only when all six views exist; the root is cast to
                                // ConstraintLayout.
                                binding = PopupLayoutBinding(
                                    view as ConstraintLayout, toolbar, button, ddVehicle,
                                    layoutVehicle, container, txtVehicle, 4
                                )
                                viewBinding = binding
                                return 0
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun init() {
        // The progress bar is shown first; no call in init hides it again.
        showProgressBar()
        context = this
        partnershipViewModel = ViewModelProvider(this).get(PartnershipViewModel::class.java)
        val abConfigResponse: AbConfigResponse? = AppPreferences.getInstance().abConfig
        hideCurrentVehicle = abConfigResponse?.data?.get(0)?.abconfig?.data?.fetchKHideCurrentVehicle()

        val bundle = intent.extras
        if (bundle != null) {
            partnerType = bundle.getSerializable("partnerType") as PartnerEnum?
        }
        setBackVisible(false)
        setTitleText(S4_2.p("sh_vehicle_header", null, 6))
        setSubTitle(S4_2.p("sh_vehicle_subtitle", null, 6), false)
        (binding.timing as TextView).text = S4_2.p("sh_vehicle_subtitle", null, 6)
        (binding.navigationView as TextInputLayout).hint = S4_2.p("sh_vehicle_type", null, 6)
        (binding.navigateTxt as AutoCompleteTextView).contentDescription = S4_2.p("sh_talkback_vehicle", null, 6)
        // Onboarding gets sh_confirm; every other partnerType, including null, gets sh_save.
        if (partnerType == PartnerEnum.ON_BOARD_PARTNER) {
            (binding.address as MaterialButton).text = S4_2.p("sh_confirm", null, 6)

        } else {
            (binding.address as MaterialButton).text = S4_2.p("sh_save", null, 6)
        }
        // Cleared first so running init again does not append a second copy of each label.
        vehicleTypeOptions.clear()
        val response = AppPreferences.getInstance().abConfig
        response.data?.get(0)?.abconfig?.data?.kVehiclesTypes?.let {
            for (item in it) {
                // With the flag on and a stored userType of "4W", config types 2W and 4W yield
                // only the 2W label; with no stored userType every type is kept.
                if (hideCurrentVehicle == true) {
                    AppPreferences.getInstance()
                    val currentUserType = AppPreferences.prefs.getString("userType", null)
                    if (!TextUtils.isEmpty(currentUserType)) {
                        if (currentUserType != item?.apiValue) vehicleTypeOptions.add(
                            S4_2.p(
                                item?.localeKey, null, 6
                            )
                        )

                    } else {
                        vehicleTypeOptions.add(S4_2.p(item?.localeKey, null, 6))

                    }


                } else {
                    vehicleTypeOptions.add(S4_2.p(item?.localeKey, null, 6))
                }
            }

        }
        // Each option is shown in the simple one-line dropdown layout, inside its text1 view.
        val adapter = ArrayAdapter(
            context,
            LayoutIds.simple_dropdown_item_1line, ViewIds.text1, vehicleTypeOptions
        )
        (binding.navigateTxt as AutoCompleteTextView).setAdapter(adapter)
        // The button starts disabled, and the next line removes the key listener so the field
        // takes its text from the dropdown rather than typing.
        setViewEnabled(binding.address as MaterialButton, false)
        (binding.navigateTxt as AutoCompleteTextView).keyListener = null
        (binding.navigateTxt as AutoCompleteTextView).addTextChangedListener(SwitchTextWatcher(this, 9))
        (binding.address as MaterialButton).setOnClickListener(OnboardingClickListener(this, 2))


    }

    /**
     * Does nothing when no label is chosen. The API value is compared case-insensitively, so "2w"
     * also takes the first branch; a branch runs only when its default scheme name is non-empty,
     * and every other case goes straight to updateCustomerVehicle.
     */
    fun linkSchemeByVehicle() {
        val countryInformation = CountryUtils.getCountryInformation()
        strVehicleType = (binding.navigateTxt as AutoCompleteTextView).text.toString()
        if (!TextUtils.isEmpty(strVehicleType)) {
            val vehicleApiValue = CommonUtils.getApiValueForLabel(strVehicleType)
            if (!TextUtils.isEmpty(vehicleApiValue) && vehicleApiValue.equals(
                    "2W",
                    ignoreCase = true
                ) && !TextUtils.isEmpty(countryInformation.defaultSchemeName2W)
            ) {
                val scheme = countryInformation.defaultSchemeName2W
                if (scheme != null) {
                    hideProgressBar()
                    // The LiveData is observed with this activity as lifecycle owner, so the
                    // callback runs for each value it emits while the activity is active;
                    // hideProgressBar is called before the request and showProgressBar when a
                    // response arrives.
                    partnershipViewModel!!.linkCustomer(scheme).observe(
                        this
                    ) { response ->
                        val apiResponse = response as ApiResponse
                        showProgressBar()
                        if (apiResponse.responseBody is LinkCustomerResponse) {
                            val linkCustomerResponse =
                                apiResponse.responseBody as LinkCustomerResponse
                            // Success means a non-empty linkCustomers list: the scheme is cached
                            // as cachedSchemeName and club_card_link_customer_status is set to
                            // false before the vehicle update starts.
                            if (linkCustomerResponse.linkCustomers != null && linkCustomerResponse.linkCustomers.isNotEmpty()) {
                                AppPreferences.saveString("cachedSchemeName", scheme)
                                AppPreferences.saveBoolean("club_card_link_customer_status", false)
                                updateCustomerVehicle()
                            } else {
                                // A null or empty list and a body of another type both go to
                                // handleApiError with false.
                                handleApiError(apiResponse, false)
                            }
                        } else {
                            handleApiError(apiResponse, false)
                        }
                    }
                }

            } else if (!TextUtils.isEmpty(vehicleApiValue) && vehicleApiValue.equals(
                    "4W",
                    ignoreCase = true
                ) && !TextUtils.isEmpty(countryInformation.defaultSchemeName4W)
            ) {
                val scheme = countryInformation.defaultSchemeName4W
                if (scheme != null) {
                    hideProgressBar()
                    // Same flow as the 2W branch, using the 4W default scheme.
                    partnershipViewModel!!.linkCustomer(scheme).observe(
                        this
                    ) { response ->
                        val apiResponse = response as ApiResponse
                        showProgressBar()
                        if (apiResponse.responseBody is LinkCustomerResponse) {
                            val linkCustomerResponse =
                                apiResponse.responseBody as LinkCustomerResponse
                            if (linkCustomerResponse.linkCustomers != null && linkCustomerResponse.linkCustomers.isNotEmpty()) {
                                AppPreferences.saveString("cachedSchemeName", scheme)
                                AppPreferences.saveBoolean("club_card_link_customer_status", false)
                                updateCustomerVehicle()
                            } else {
                                handleApiError(apiResponse, false)
                            }
                        } else {
                            handleApiError(apiResponse, false)
                        }
                    }
                }

            } else {
                // Other vehicle types, or 2W and 4W without a configured scheme, skip linking.
                updateCustomerVehicle()
            }
        }
    }

    /**
     * Builds two insertion-ordered maps for AppUtils.buildCustomerRequest. Example: onboarding
     * with the 2W label and the custom-field config on gives flags {onboarding=completed,
     * vehicle_type=2W} and customValue {onboarding_date=current time, vehicle_type=2W}.
     */
    fun updateCustomerVehicle() {
        hideProgressBar()
        // strVehicleType is assigned only in linkSchemeByVehicle; calling this first throws
        // because the property is lateinit.
        val vehicleType = CommonUtils.getApiValueForLabel(strVehicleType)
        val customValue = LinkedHashMap<Any, Any>()
        val flags = LinkedHashMap<Any, Any>()
        if (partnerType == PartnerEnum.ON_BOARD_PARTNER) {
            flags["onboarding"] = "completed"
            // The current time, formatted with CommonUtils.isoDateFormat.
            val date = CommonUtils.isoDateFormat.format(Date())
            customValue["onboarding_date"] = date
        }
        // An empty API value leaves vehicle_type out of both maps.
        if (vehicleType.isNotEmpty()) {
            customValue["vehicle_type"] = vehicleType
            val abConfigResponse = AppPreferences.getInstance().abConfig
            // Only an explicit true adds vehicle_type to flags; a missing config counts as false.
            if (abConfigResponse?.data?.get(0)?.abconfig?.data?.getkShldUseCustomFieldForVehicleType() == true) {
                flags["vehicle_type"] = vehicleType
            }
        }
        val rootCustomer = AppUtils.buildCustomerRequest(flags, customValue, true, null, 0)
        // When partnershipViewModel is null, no request is sent and no callback runs.
        partnershipViewModel?.updateCustomer2(rootCustomer)?.observe(
            this
        ) { response ->
            val apiResponse = response as ApiResponse
            showProgressBar()
            if (apiResponse.responseBody is CustomerResponse) {
                val customerResponse =
                    apiResponse.responseBody as CustomerResponse
                val status = customerResponse.status
                // Only code 200 counts as success; the response is merged through
                // AppUtils.mergeCustomerResponse before any navigation.
                if (status!!.code != null && status.code == 200) {
                    AppUtils.mergeCustomerResponse(customerResponse)
                    // Only the onboarding branch finishes this activity. The my-card branch stores
                    // the redeemed flag and opens profile editing without finishing. Any other
                    // partnerType, including null, calls CountryNavigation.goToDashboardHome.
                    when (partnerType) {
                        PartnerEnum.ON_BOARD_PARTNER -> {
                            val customer = BaseActivity.getCustomer2()
                            CommonUtils.openOnboardingFlow(this, customer, OnBoardingEnum.REGISTRATION)
                            finish()
                        }

                        PartnerEnum.MY_CARD_PARTNER -> {
                            AppPreferences.saveBoolean("my_card_partner_redeemed", true)
                            ProfileEditMenuActivity.start(this)
                        }

                        else -> {
                            CountryNavigation.goToDashboardHome(this)
                        }
                    }
                } else {
                    handleApiError(apiResponse, false)
                }
            } else {
                handleApiError(apiResponse, false)
            }
        }

    }



}
