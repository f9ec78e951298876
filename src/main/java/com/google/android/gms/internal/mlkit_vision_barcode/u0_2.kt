package com.google.android.gms.internal.mlkit_vision_barcode

import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.helper.AppUtils

/**
 * What a failed config fetch falls back to: the AB config bundled with the app. The other configs
 * keep the copy stored by their last successful fetch, so nothing replaces them here.
 */
object u0_2 {

    @JvmStatic
    fun a(config: Config) {
        if (config == Config.AB_CONFIG) {
            AppUtils.loadProfileResponseFromAssets()
        }
    }
}
