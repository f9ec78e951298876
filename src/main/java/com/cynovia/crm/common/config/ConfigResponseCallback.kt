package com.cynovia.crm.common.config

import com.cynovia.crm.common.network.ApiResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.config.HomeConfigV2
import app.payload.ApiResultHolder
import config.ApiConfig
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Kind 0 handles AB-config responses and every other value handles home config. Every failure path
 * passes the requested config to ConfigFallback.load.
 */
class ConfigResponseCallback(
    val config: Config,
    val kind: Int
) : ApiResponseCallback() {

    override fun handleSuccess(response: ApiResponse) {
        when (kind) {
            0 -> {
                val abConfigResponse = response.responseBody as AbConfigResponse

                // A null or empty data list counts as failure, and the stored AB config is left
                // unchanged.
                if (abConfigResponse.data != null && abConfigResponse.data.isNotEmpty()) {
                    // Save AB Config
                    AppPreferences.getInstance().setAbConfig(abConfigResponse)
                    ApiConfig.updateConfigUrls()

                    var countryCallForConfig =
                        AppPreferences.getString("country_for_config", "")

                    var selectedCountry = AppPreferences.getSelectedCountry()?.countryname ?: ""

                    // Home config V2 is fetched for a newly selected country: the first one (none
                    // stored yet) or one whose name differs from the previous AB-config save's.
                    if (countryCallForConfig.isEmpty() || selectedCountry != countryCallForConfig) {
                        // Proceed to store data for Newly Selected Country
                        if (abConfigResponse.data.get(0)?.abconfig?.data?.kIsNewHomeUIEnabled == true) {
                            CoroutineScope(Dispatchers.IO).launch {
                                fetchHomeConfig(Config.HOME_CONFIG_V2)
                            }
                        }
                    }

                    // This is stored whether or not a refetch ran, so the next comparison uses the
                    // current country.
                    AppPreferences.saveString("country_for_config", selectedCountry)
                } else {
                    ConfigFallback.load(config)
                }
            }

            else -> {
                val homeConfig = response.responseBody as HomeConfigV2

                // The response is tagged with the requested config, so the saved home config
                // records which version was fetched.
                homeConfig.version = config

                // Empty or null data leaves the previously saved home config in place.
                if (homeConfig.data != null && homeConfig.data.isNotEmpty()) {
                    // Save Home Config
                    AppPreferences.saveHomeConfig(homeConfig)


                    var apiResultHolder: ApiResultHolder = ApiResultHolder()
                    apiResultHolder.code = "homeLoaded"
                    EventBus.getDefault().post(apiResultHolder)

                } else {
                    ConfigFallback.load(config)
                }
            }

        }


    }

    /**
     * Both kinds are handled the same way here and in handleFailure.
     */
    override fun handleServerError(response: ApiResponse) {
        when (kind) {
            0 -> {
                ConfigFallback.load(config)
            }

            else -> {
                ConfigFallback.load(config)
            }

        }

    }

    override fun handleFailure(response: ApiResponse) {
        when (kind) {
            0 -> {
                ConfigFallback.load(config)
            }

            else -> {
                ConfigFallback.load(config)
            }

        }
    }

}
