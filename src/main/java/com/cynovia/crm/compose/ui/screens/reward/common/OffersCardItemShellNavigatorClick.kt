package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_barcode.w0_2
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import java.util.Locale

/**
 * Passes the activity and the lower-cased country name to w0_2.c. Nothing happens when context
 * yields no activity. countryname must be non-null.
 */
internal class OffersCardItemShellNavigatorClick(
    private val context: Context,
    private val selectedCountryInfo: CountryInformation
) : Function0<Unit> {
    override fun invoke() {
        context.findActivity()?.let {activity ->
            w0_2.c(
                activity,
                selectedCountryInfo.countryname!!.lowercase(Locale.getDefault()),
                2
            )
        }
    }
}
