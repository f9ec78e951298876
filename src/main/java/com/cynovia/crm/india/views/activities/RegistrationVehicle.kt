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
import com.cynovia.crm.databinding.ActivityRegistrationVehicleBinding

class RegistrationVehicle : BaseActivity() {

    lateinit var profileViewModel: ProfileViewModel
    var vehicleTypeItems: List<String> = mutableListOf()
    val vehicleTypeLabels = arrayListOf<String>()
    lateinit var binding: ActivityRegistrationVehicleBinding

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, RegistrationVehicle::class.java))
        }
    }

    override fun getLayoutId(): Int {
        // The binding is created here, before init() runs, because init() reads binding on every
        // line.
        binding = ActivityRegistrationVehicleBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        setProgressVisible(false)
        setTitleText(S4_2.p("sh_vehicle_header", null, 6))
        profileViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        // Cleared first so that running init() again does not add the labels a second time.
        vehicleTypeLabels.clear()

        val abconfigResponse = AppPreferences.getInstance().getAbConfig()
        // Only the first abconfig entry is read. A null anywhere in the chain leaves the dropdown
        // empty.
        abconfigResponse.data?.get(0)?.abconfig?.data?.kVehiclesTypes?.let { vehicleTypes ->
            vehicleTypes.forEach { item ->
                vehicleTypeLabels.add(
                    S4_2.p(item?.localeKey, null, 6)
                )
            }
        }
        // toList() copies the labels, so the adapter keeps this snapshot even if vehicleTypeLabels
        // changes later.
        vehicleTypeItems = vehicleTypeLabels.toList()
        binding.txtVSubH.text = S4_2.p("sh_vehicle_subtitle", null, 6)
        binding.layoutVehicle.hint = S4_2.p("sh_vehicle_type", null, 6)
        binding.ddVehicle.contentDescription = S4_2.p("sh_talkback_vehicle", null, 6)
        binding.btnReferralCode.text = S4_2.p("sh_enter_referral_code", null, 6)
        binding.txtVbTnc.text = S4_2.p("sh_vehicle_tnc", null, 6)
        binding.linkTermsConditionVehicle.text = Html.fromHtml(S4_2.p("sh_tnc_u", null, 6))
        binding.txtAnd.text = S4_2.p("sh_and_u", null, 6)
        val pText = Html.fromHtml(S4_2.p("sh_privacy_p_u", null, 6))
        binding.linkPrivacyPolicyVehicle.text = pText
        binding.btnNextVehicle.text = S4_2.p("sh_save", null, 6)
        hideView(binding.llTnCPPVehicle, true)
        setViewEnabled(binding.btnNextVehicle, false)

        // Set adapter for dropdown
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_dropdown_item_1line,
            R.id.text1,
            vehicleTypeItems
        )
        binding.ddVehicle.setAdapter(adapter)
        // With no key listener the field cannot be typed into, so only entries from the dropdown
        // can be chosen.
        binding.ddVehicle.keyListener = null
        hideView(binding.llTnCPPVehicle, true)
        // Pre-select vehicle type if already set
        AppPreferences.getInstance()
        val selectedVehicle = AppPreferences.prefs.getString("userVehicle", null)
        if (!selectedVehicle.isNullOrEmpty()) {
            // Passing false keeps the dropdown list from being filtered down to the saved value.
            binding.ddVehicle.setText(selectedVehicle, false)
        }
        binding.linkTermsConditionVehicle.setOnClickListener(RegistrationVehicleClickListener(this, 0))
        binding.linkPrivacyPolicyVehicle.setOnClickListener(RegistrationVehicleClickListener(this, 1))
        binding.btnNextVehicle.setOnClickListener(RegistrationVehicleClickListener(this, 2))
        // The watcher is added after the saved value is restored, so restoring it does not trigger
        // the watcher.
        binding.ddVehicle.addTextChangedListener(SwitchTextWatcher(this, 13))
    }

    // Handles the response of the vehicle type update
    class VehicleTypeUpdateCallback(private val vehicle: RegistrationVehicle) :
        (ApiResponse) -> Unit {
        override fun invoke(apiResponse: ApiResponse) {
            if (apiResponse.responseBody is CustomerResponse) {
                val data = apiResponse.responseBody as CustomerResponse
                // A CustomerResponse whose status is not 200 is treated as an error, just like a
                // body of any other type.
                if (data.status?.code == 200) {
                    data.customers?.customer?.get(0)?.extendedFields?.field?.let { fields ->
                        for (field in fields) {
                            if (field.name.equals("vehicle_type", true)) {
                                // The saved value is the label from getLabelForApiValue, not the
                                // raw field value. This matches the pre-selection in init().
                                AppPreferences.saveString("userVehicle", CommonUtils.getLabelForApiValue(field.value))
                                ProfileDetailActivity.genderChanged = true
                                vehicle.finish()
                            }
                        }
                    }
                } else {
                    vehicle.handleApiError(apiResponse, false)
                }
            } else {
                vehicle.handleApiError(apiResponse, false)
            }
        }
    }
}
