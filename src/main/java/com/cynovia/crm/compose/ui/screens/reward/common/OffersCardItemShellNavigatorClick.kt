package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import com.cynovia.crm.common.helper.CountryNavigation
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import java.util.Locale

/**
 * Passes the activity and the lower-cased country name to CountryNavigation.openDashboard. Nothing
 * happens when context yields no activity. countryname must be non-null.
 */
internal class OffersCardItemShellNavigatorClick(
    private val context: Context,
    private val selectedCountryInfo: CountryInformation
) : Function0<Unit> {
    override fun invoke() {
        context.findActivity()?.let {activity ->
            CountryNavigation.openDashboard(
                activity,
                selectedCountryInfo.countryname!!.lowercase(Locale.getDefault()),
                2
            )
        }
    }
}
