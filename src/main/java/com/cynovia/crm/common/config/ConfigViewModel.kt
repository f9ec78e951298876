/*
 * Exposes the config values held by ConfigRepositories under its own property names, along with
 * the current country, language and store selections. getIntConfig reads integer settings from the
 * first entry of the AB config.
 */
package com.cynovia.crm.common.config

import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.view_models.BaseViewModel
import unnamed.ConfigRepositories

class ConfigViewModel : BaseViewModel() {
    val configState = ConfigRepositories()

    val abConfigData = configState.abConfig
    val homeConfigData = configState.registrationConfig
    val storeConfigData = configState.profileConfig
    val trackerConfigData = configState.guestConfig
    val limitConfigData = configState.geoTargetConfig
    var selectedCountry: String? = null
    var selectedLanguage: String? = null
    /** Code of the first active nearby store, sent with the geo-target request. */
    var storeCode: String? = null

    /**
     * Each of the three known keys falls back to a default when the AB config, its first entry or
     * the field is null. For example, "kHomeTrackerMaxLimit" with no AB config loaded returns 10.
     */
    fun getIntConfig(configKey: String): Int {
        when (configKey) {
            "kIntervalInMinForHomeStoreAPI" -> return (abConfigData.value as AbConfigResponse?)?.data?.getOrNull(
                0
            )?.abconfig?.data?.kIntervalInMinForHomeStoreAPI ?: 1

            "kHomeTrackerMaxLimit" -> return (abConfigData.value as AbConfigResponse?)?.data?.getOrNull(
                0
            )?.abconfig?.data?.kHomeTrackerMaxLimit ?: 10
            "kHomeStoreApiPageSize" -> return (abConfigData.value as AbConfigResponse?)?.data?.getOrNull(
                0
            )?.abconfig?.data?.kHomeStoreApiPageSize ?: 2
        }
        // Any key not listed above returns 0.
        return 0
    }

}
