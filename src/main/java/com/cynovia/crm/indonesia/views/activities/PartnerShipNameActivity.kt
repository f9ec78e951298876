/*
 * Shows the cached partnership scheme name and its end date as read-only fields, along with an
 * upgrade button. init reads two boolean flags from configuration and the cached scheme name and
 * end date from preferences. It then decides whether to show the expiry field and whether to show
 * the scheme name or a not-applicable text with the upgrade button hidden. The binding is set in
 * getLayoutId, which must run before init.
 */
package com.cynovia.crm.indonesia.views.activities

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.enums.PartnerEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.config.DataItem
import com.cynovia.crm.common.view_models.PartnershipViewModel
import config.CountryUtils
import app.ui.binding.PartnerShipNameBinding

/**
 * This [PartnerShipNameActivity] contains usage of [PartnerShipNameBinding] and its
 * elements
 */
@StabilityInferred(parameters = 0)
class PartnerShipNameActivity : BaseActivity() {
    /**
     * Assigned only in getLayoutId; reading it earlier throws.
     */
    lateinit var binding: PartnerShipNameBinding
    private var partnershipViewModel: PartnershipViewModel? = null
    var partnerType: PartnerEnum? = null
    /**
     * These flags are nullable, and every check uses == true, so null behaves like false.
     */
    private var showSchemeExpireInfo: Boolean? = false
    private var canChangePartnerProgram: Boolean? = false
    override fun init() {
        partnershipViewModel = ViewModelProvider(this).get<PartnershipViewModel>(PartnershipViewModel::class.java)
        setBackButton(false)
        setTitleText(S4_2.p("sh_partnership_programme", null, 6))
        val configData =AppPreferences.getInstance().abConfig.data
        // Each flag comes from the first entry of its list. A null anywhere in the safe-call chain
        // leaves the flag null.
        showSchemeExpireInfo = configData?.get(0)?.abconfig?.data?.fetchkShowSchemeExpireInfo()
        // The cast lets null through but throws if the first element is some other type.
        val configCountry = CountryUtils.getCountryDataList()?.get(0) as DataItem?
        canChangePartnerProgram = configCountry?.abconfig?.data?.fetchkCanChangePartnerProgram()

        AppPreferences.getInstance()
        // Missing preferences come back as empty strings, which the TextUtils.isEmpty checks below
        // treat as no cached scheme.
        val cachedSchemeName = AppPreferences.prefs.getString("cachedSchemeName", "")
        AppPreferences.getInstance()
        val cachedSchemeNameEndDate = AppPreferences.prefs.getString("cachedSchemeNameEndDate", "")
        binding.edPartnerShipCodeLayout.hint = S4_2.p("sh_partnership_code", null, 6)
        // The expiry field and its hint appear only when the flag is true.
        if( showSchemeExpireInfo == true) {
            BaseActivity.hideView(binding.endDateLayout, false)
            binding.endDateLayout.hint = S4_2.p("sh_expires_on", null, 6)
        }else{
            BaseActivity.hideView(binding.endDateLayout, true)
        }

        // When the program can change, the cached name is shown, and the code and end-date fields
        // are locked while upgrade stays enabled.
        if(canChangePartnerProgram == true){
            binding.edPartnerShipCode.setText(cachedSchemeName)
            BaseActivity.setViewEnabled(binding.edPartnerShipCode, false)
            BaseActivity.setViewEnabled(binding.endDate, false)
            BaseActivity.setViewEnabled(binding.upgradeBtn, true)
        }else{
            // Example: a cached name of gold and a defaultschemename of GOLD match without regard
            // to case, so the name is shown locked. An empty cached name, a null
            // countryInformation or a different default instead gives the not-applicable text with
            // the hint cleared and upgrade hidden.
            if(!TextUtils.isEmpty(cachedSchemeName) && countryInformation != null && !TextUtils.isEmpty(countryInformation?.defaultschemename) && cachedSchemeName.equals(countryInformation?.defaultschemename, ignoreCase = true)){
                binding.edPartnerShipCode.setText(cachedSchemeName);
                binding.edPartnerShipCode.isEnabled = false
                BaseActivity.setViewEnabled(binding.upgradeBtn, true)
            }else{
                binding.edPartnerShipCodeLayout.setHint("")
                binding.edPartnerShipCode.setText(S4_2.p("sh_not_applicable", null, 6))
                binding.edPartnerShipCode.isEnabled = false
                BaseActivity.hideView(binding.upgradeBtn, true)

            }

        }

        // The end date is written in every branch, even when its layout is hidden.
        binding.endDate.setText(cachedSchemeNameEndDate)
        binding.upgradeBtn.text = S4_2.p("sh_upgrade", null, 6)
        // The extra is looked up under a null key; if it is absent, the cast leaves partnerType
        // null.
        if (intent.extras != null) partnerType = intent.extras!!.getSerializable(null) as PartnerEnum?
        partnershipViewModel?.getPartnershipTitle()
        val clickTrack = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        binding.edPartnerShipCode.addTextChangedListener(clickTrack)

        binding.upgradeBtn.setOnClickListener {
        }
    }

    /**
     * Inflates the binding and hands it to viewBinding; 0 is returned in place of a layout
     * resource id.
     */
    override fun getLayoutId(): Int {
        binding = PartnerShipNameBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

}
