package com.cynovia.crm.common.services.localizeService

import com.google.android.gms.internal.mlkit_vision_common.S4_2

/**
 * The localized texts (CMS "localize" content) under the names the view-based My card and QR
 * screens of the older version use; S4_2 holds them.
 */
object LocalizationHelper {
    @JvmStatic
    fun getString(key: String): String = S4_2.p(key)

    @JvmStatic
    fun getLocalizedString(key: String): String = S4_2.p(key)
}
