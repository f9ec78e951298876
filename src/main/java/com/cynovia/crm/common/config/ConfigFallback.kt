package com.cynovia.crm.common.config

import com.cynovia.crm.common.helper.AppUtils

/**
 * What a failed config fetch falls back to: the AB config bundled with the app. The other configs
 * keep the copy stored by their last successful fetch, so nothing replaces them here.
 */
object ConfigFallback {

    @JvmStatic
    fun load(config: Config) {
        if (config == Config.AB_CONFIG) {
            AppUtils.loadProfileResponseFromAssets()
        }
    }
}
