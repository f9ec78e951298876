package com.google.android.gms.internal.mlkit_vision_barcode_bundled

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import config.CountryUtils

/** The app's stored config getters that the view-based My card and QR screens call. */
object x1_2 {
    /** The stored A/B config. */
    @JvmStatic
    fun f(): AbConfigResponse? = AppPreferences.getInstance().abConfig

    /** The selected country's information. */
    @JvmStatic
    fun g(): CountryInformation = CountryUtils.getCountryInformation()
}
