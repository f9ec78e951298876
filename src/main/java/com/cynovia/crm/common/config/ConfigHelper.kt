/*
 * Requests configuration from the CMS. Each function builds the request URL from the CMS base URL,
 * the app key prefix and a key derived from the config type. It then creates an API client for
 * that base URL and enqueues an asynchronous call. The response goes to ConfigResponseCallback:
 * kind 0 for AB config, kind 1 for home config.
 */
package com.cynovia.crm.common.config

import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.helper.AppPreferences
import config.ApiConfig
import config.CountryUtils
import com.cynovia.crm.common.helper.CommonUtils
import api.ApiFactory
import java.util.Date
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.config.HomeConfigV2
import retrofit2.Callback

fun fetchAbConfig(type: Config) {
    val currentDateTime: String = CommonUtils.dateTimeFormat.format(Date())
    // The start time is stored before the request is sent, so it is saved whatever the outcome of
    // the call.
    AppPreferences.saveString("service_start_time", currentDateTime)

    val homeConfigUrl = ApiConfig.cmsBaseUrl +
        ApiConfig.appKeyPrefix +
        CommonNavigation.configKey(type)

    val registerApi = ApiFactory.createApi(
        ApiConfig.cmsBaseUrl,
        false
    ) // Create the API object
    val registerCall = registerApi.getAbConfiguration(homeConfigUrl)
    // With kind 0, a non-empty successful response is saved as AB config, which may then trigger
    // fetchHomeConfig.
    registerCall.enqueue(ConfigResponseCallback(type, 0) as Callback<AbConfigResponse>) // Enqueue the request
}

fun fetchHomeConfig(type: Config) {
    val homeConfigUrl = ApiConfig.cmsBaseUrl +
        ApiConfig.appKeyPrefix +
        CommonNavigation.configKey(type)

    val registerApi = ApiFactory.createApi(
        ApiConfig.cmsBaseUrl,
        false
    ) // Create the API object
    val registerCall = registerApi.getHomeConfiguration(
        homeConfigUrl,
        CountryUtils.getCountryInformation()?.getSelectedLanguage() ?: "en"
    )
    // A non-zero kind selects the home-config branch, which stamps the response with this type
    // before saving it.
    registerCall.enqueue(ConfigResponseCallback(type, 1) as Callback<HomeConfigV2>) // Enqueue the request
}
