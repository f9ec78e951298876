/*
 * Builds the settings menu from a MultiItemBinding, where three rows share
 * SettingsMenuClickListener and are told apart by the indexes 0, 1 and 2. init reads the selected
 * country and the AB config from AppPreferences to decide which rows to change. init runs again on
 * every onResume, so labels, visibility and listeners are reapplied each time the screen comes
 * back. The companion flag fromCountrySelection changes what back does.
 */
package com.cynovia.crm.common.views.activities

import app.ui.binding.MultiItemBinding
import com.cynovia.crm.common.helper.CountryNavigation
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.base.BaseActivity
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import android.view.View
import android.widget.Button
import android.widget.TextView
import java.util.Locale

class SettingsMenuActivity : BaseActivity() {
    private var countryInfo: CountryInformation? = null
    private var binding : MultiItemBinding? = null
    companion object{
        @JvmField
        var fromCountrySelection: Boolean = false
    }
    /**
     * The binding must be set here before init reads views through it, and each view access is a
     * safe cast, so a view of another type is skipped.
     */
    override fun getLayoutId(): Int {
        binding = MultiItemBinding.inflate(layoutInflater)
        viewBinding = binding
        return 0
    }

    override fun init() {
        setHomeVisibility(false)
        setTitleText(S4_2.p("sh_settings", null, 6))
        countryInfo = AppPreferences.getSelectedCountry()

        (binding?.titleView as? TextView)?.text = S4_2.p("sh_language_selection", null, 6)
        (binding?.contentView as? TextView)?.text = S4_2.p("sh_notifications", null, 6)
        if (countryInfo?.languages != null) {
            val languages = countryInfo?.languages
            // The title row and secondaryView are only changed when the country has more than one
            // language; with one or none they keep their layout state.
            if (languages != null && languages.size > 1) {
                hideView(binding?.titleView as? TextView,false)
                hideView(binding?.secondaryView,false)
            }
        }

        val appConfigResponse =
            AppPreferences.getInstance().getAbConfigResponse()
        if (appConfigResponse!=null){
            appConfigResponse.data?.firstOrNull()?.abconfig?.data?.let {
                // The delete-account row and footer follow this flag. If the config, its first
                // data entry or abconfig data is missing, neither branch runs and both views stay
                // as laid out.
                val booleans = it.getkDeleteAccountEnabled()
                if (booleans){
                    hideView(binding?.primaryView as? Button, false)
                    hideView(binding?.footerView as? View, false)
                    (binding?.primaryView as? Button)?.text = S4_2.p("sh_delete_account", null, 6)
                }else{
                    hideView(binding?.primaryView as? Button, true)
                    hideView(binding?.footerView as? View, true)
                }

            }
        }
        (binding?.titleView as? TextView)?.setOnClickListener(SettingsMenuClickListener(this, 0))
        (binding?.contentView as? TextView)?.setOnClickListener(SettingsMenuClickListener(this, 1))
        (binding?.primaryView as? Button)?.setOnClickListener(SettingsMenuClickListener(this, 2))
    }
    /**
     * When opened from country selection, back calls CountryNavigation.openDashboard with the
     * country name and finishes instead of doing the default back.
     */
    override fun onBackPressed() {
        if (fromCountrySelection){
            CountryNavigation.openDashboard(this, countryInformation?.countryname?.lowercase(Locale.ROOT), 4)
            finish()
        }else super.onBackPressed()

    }
    override fun onResume() {
        super.onResume()
        init()

    }
}
