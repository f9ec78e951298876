/*
 * Shows a screen where the user picks a vehicle type from a read-only dropdown. getLayoutId
 * inflates the layout, checks that each required child view exists and wraps them in a
 * CreatePinBinding; init must run after it, because it reads that binding. init sets view texts
 * from keys passed to S4_2.p, fills the dropdown from the vehicle types in the stored AB config,
 * preselects the value saved under "userVehicle" and attaches the listeners.
 * VehicleTypeUpdateCallback handles a server reply: on status 200 it stores the returned
 * vehicle_type label under that same key and closes the screen.
 */
package com.cynovia.crm.india.views.activities

import android.content.Context
import android.content.Intent
import android.text.Html
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.R
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.crmModel.responseModel.CustomerResponse
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.view_models.ProfileViewModel
import com.cynovia.crm.common.views.activities.SwitchTextWatcher
import com.cynovia.crm.common.views.activities.profile.ProfileDetailActivity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.resources.LayoutIds
import app.resources.ViewIds
import app.ui.binding.CreatePinBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class RegistrationVehicle : BaseActivity() {

    lateinit var profileViewModel: ProfileViewModel
    /**
     * Read-only copy of vehicleTypeLabels, made at the end of building the labels; it is the list
     * handed to the dropdown adapter.
     */
    var vehicleTypeItems: List<String> = mutableListOf()
    /**
     * One display label per vehicle type in the AB config. It is cleared and refilled on each init
     * call, so it never holds entries twice.
     */
    val vehicleTypeLabels = arrayListOf<String>()
    /**
     * Assigned only in getLayoutId. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CreatePinBinding

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            // Starts the screen with no extras; every value it needs comes from AppPreferences.
            context.startActivity(Intent(context, RegistrationVehicle::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // Inflated without a parent. The views are then looked up one by one, so a missing id
        // fails here with its resource name rather than later as a cast or null error.
        val view = layoutInflater.inflate(LayoutIds.activity_registration_vehicle, null, false)
        // id always holds the last view looked up, so the exception names the first missing one.
        var id = ViewIds.btnNextVehicle
        val btnNextVehicle = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnNextVehicle != null) {
            id = ViewIds.btnReferralCode
            val btnReferralCode = ViewBindings.findChildViewById<MaterialButton>(view, id)
            if (btnReferralCode != null) {
                id = ViewIds.ddVehicle
                val ddVehicle = ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
                if (ddVehicle != null) {
                    id = ViewIds.layoutVehicle
                    val layoutVehicle = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                    if (layoutVehicle != null) {
                        id = ViewIds.linkPrivacyPolicyVehicle
                        val linkPrivacyPolicyVehicle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (linkPrivacyPolicyVehicle != null) {
                            id = ViewIds.linkTermsConditionVehicle
                            val linkTermsConditionVehicle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (linkTermsConditionVehicle != null) {
                                id = ViewIds.llTnCPPVehicle
                                val llTnCPPVehicle = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (llTnCPPVehicle != null) {
                                    id = ViewIds.txtAnd_
                                    val txtAnd = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (txtAnd != null) {
                                        id = ViewIds.txtVSubH
                                        val txtVSubH = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (txtVSubH != null) {
                                            id = ViewIds.txtVbTnc_
                                            val txtVbTnc = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (txtVbTnc != null) {
                                                // Variant 2 of CreatePinBinding; getRoot returns
                                                // the first (root) LinearLayout. pinContainer holds
                                                // the save button, which SwitchTextWatcher(13)
                                                // enables once a listed vehicle type is chosen.
                                                binding = CreatePinBinding(
                                                    view as LinearLayout, view, btnReferralCode,
                                                    btnNextVehicle, ddVehicle, layoutVehicle,
                                                    linkPrivacyPolicyVehicle, linkTermsConditionVehicle,
                                                    llTnCPPVehicle, txtAnd, txtVSubH, txtVbTnc
                                                )
                                                // getLayoutId returns 0 instead of a layout id; the
                                                // inflated view is handed over through viewBinding.
                                                viewBinding = binding
                                                return 0
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the nested lookups returned null; getResourceName turns the
        // failing id into a readable name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun init() {
        // init reads binding, so getLayoutId must already have run.
        setProgressVisible(false)
        setTitleText(S4_2.p("sh_vehicle_header", null, 6))
        profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        vehicleTypeLabels.clear()

        val abconfigResponse = AppPreferences.getInstance().getAbConfig()
        // A null anywhere in this chain skips the block, leaving the dropdown with no entries. A
        // null item still adds an entry, built from a null key.
        abconfigResponse.data?.get(0)?.abconfig?.data?.kVehiclesTypes?.let { vehicleTypes ->
            vehicleTypes.forEach { item ->
                vehicleTypeLabels.add(
                    S4_2.p(item?.localeKey, null, 6)
                )
            }
        }
        // toList makes a new list, so a later clear of vehicleTypeLabels does not empty the
        // adapter's data.
        vehicleTypeItems = vehicleTypeLabels.toList()
        (binding.toolbarBinding as TextView).text = S4_2.p("sh_vehicle_subtitle", null, 6)
        (binding.emailCard as TextInputLayout).hint = S4_2.p("sh_vehicle_type", null, 6)
        (binding.otpView as AutoCompleteTextView).contentDescription = S4_2.p("sh_talkback_vehicle", null, 6)
        binding.primaryButton.text = S4_2.p("sh_enter_referral_code", null, 6)
        (binding.skipView as TextView).text = S4_2.p("sh_vehicle_tnc", null, 6)
        (binding.closeIcon as TextView).text = Html.fromHtml(S4_2.p("sh_tnc_u", null, 6))
        (binding.successIcon as TextView).text = S4_2.p("sh_and_u", null, 6)
        // The privacy text goes through Html.fromHtml, like the terms text above, so markup in the
        // looked-up string is rendered rather than shown as text.
        val pText = Html.fromHtml(S4_2.p("sh_privacy_p_u", null, 6))
        binding.errorText.text = pText
        (binding.pinContainer as MaterialButton).text = S4_2.p("sh_save", null, 6)
        hideView((binding.pinLayout as View), true)
        // The save button starts disabled; nothing in init enables it.
        setViewEnabled((binding.pinContainer as MaterialButton), false)

        // Set adapter for dropdown
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_dropdown_item_1line,
            R.id.text1,
            vehicleTypeItems
        )
        (binding.otpView as AutoCompleteTextView).setAdapter(adapter)
        (binding.otpView as AutoCompleteTextView).keyListener = null
        // Setting keyListener to null above stops typing in the field, so its text changes only
        // through a dropdown pick or setText.
        hideView((binding.pinLayout as View), true)
        // Pre-select vehicle type if already set
        AppPreferences.getInstance()
        // "userVehicle" is the key VehicleTypeUpdateCallback writes. Null or "" leaves the field
        // empty. setText is called with filter false, so preselecting does not open or filter the
        // dropdown.
        val selectedVehicle = AppPreferences.prefs.getString("userVehicle", null)
        if (!selectedVehicle.isNullOrEmpty()) {
            (binding.otpView as AutoCompleteTextView).setText(selectedVehicle, false)
        }
        (binding.closeIcon as TextView).setOnClickListener(RegistrationVehicleClickListener(this, 0))
        // Each clickable view gets its own listener instance with a different integer: 0 for
        // closeIcon, 1 for errorText and 2 for pinContainer.
        binding.errorText.setOnClickListener(RegistrationVehicleClickListener(this, 1))
        (binding.pinContainer as MaterialButton).setOnClickListener(RegistrationVehicleClickListener(this, 2))
        (binding.otpView as AutoCompleteTextView).addTextChangedListener(SwitchTextWatcher(this, 13))
    }

    // Handles the response of the vehicle type update
    class VehicleTypeUpdateCallback(private val vehicle: RegistrationVehicle) :
        (ApiResponse) -> Unit {
        /**
         * Implements the (ApiResponse) -> Unit function type, so an instance can be passed
         * wherever such a function is accepted.
         */
        override fun invoke(apiResponse: ApiResponse) {
            // Any body that is not a CustomerResponse, including null, goes to handleApiError.
            if (apiResponse.responseBody is CustomerResponse) {
                val data = apiResponse.responseBody as CustomerResponse
                // Only code 200 counts as success; a null status or any other code is handled as
                // an error.
                if (data.status?.code == 200) {
                    // Only the first customer's extended fields are read. If none matches
                    // vehicle_type, nothing is saved, no error is shown and the screen stays open.
                    data.customers?.customer?.get(0)?.extendedFields?.field?.let { fields ->
                        for (field in fields) {
                            // The match ignores case, so "vehicle_type" and "VEHICLE_TYPE" are
                            // both accepted.
                            if (field.name.equals("vehicle_type", true)) {
                                // The label comes from CommonUtils.getLabelForApiValue applied to
                                // the field value. It is what init later puts back into the
                                // dropdown.
                                AppPreferences.saveString("userVehicle", CommonUtils.getLabelForApiValue(field.value))
                                // Sets the genderChanged flag on ProfileDetailActivity before this
                                // screen closes.
                                ProfileDetailActivity.genderChanged = true
                                vehicle.finish()
                            }
                        }
                    }
                } else {
                    // Passes false to handleApiError for the non-200 case, as it does for the
                    // wrong body type below.
                    vehicle.handleApiError(apiResponse, false)
                }
            } else {
                vehicle.handleApiError(apiResponse, false)
            }
        }
    }
}
