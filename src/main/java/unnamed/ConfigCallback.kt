/*
 * Routes the outcome of one config API call into a ConfigRepositories field, with type choosing
 * the field: 0 abConfig, 1 guestConfig, 2 profileConfig, 3 registrationConfig, and any other value
 * geoTargetConfig. Server errors and failures take the same path: type 0 falls back to the assets
 * config, and other types post the raw ApiResponse. On success, types 1 to 3 post the cast
 * response body, so the same field can hold either a typed body or an ApiResponse.
 */
package unnamed

import com.cynovia.crm.common.network.ApiResponseCallback
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.ProfileConfigResponse
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import com.cynovia.crm.common.model.response.regConfig.RegConfigResponse
import com.cynovia.crm.common.model.response.splash.GuestConfigResponse
import config.ApiConfig

class ConfigCallback(
    val repository: ConfigRepositories,
    val type: Int
) : ApiResponseCallback() {
    override fun handleServerError(response: ApiResponse) {
        when (this.type) {
            0 -> {
                ConfigRepositories.loadAbConfigFromAssets(this.repository)
            }
            1 -> {
                this.repository.guestConfig.postValue(response)
            }
            2 -> {
                this.repository.profileConfig.postValue(response)
            }
            3 -> {
                this.repository.registrationConfig.postValue(response)
            }
            else -> {
                this.repository.geoTargetConfig.postValue(response)
            }
        }
    }

    override fun handleSuccess(response: ApiResponse) {
        when (this.type) {
            0 -> {
                val abConfig = response.responseBody as AbConfigResponse
                // Missing or empty data is treated like a failure and loads the assets config
                // instead. Otherwise the config is saved to preferences and updateConfigUrls runs
                // before observers are posted.
                if (abConfig.data != null && abConfig.data.isNotEmpty()) {
                    AppPreferences.getInstance().setAbConfig(abConfig)
                    ApiConfig.updateConfigUrls()
                    this.repository.abConfig.postValue(abConfig)
                } else {
                    ConfigRepositories.loadAbConfigFromAssets(this.repository)
                }
            }
            1 -> {
                // Each of these casts throws ClassCastException if the body has another class.
                this.repository.guestConfig.postValue(response.responseBody as GuestConfigResponse)
            }
            2 -> {
                this.repository.profileConfig.postValue(response.responseBody as ProfileConfigResponse)
            }
            3 -> {
                this.repository.registrationConfig.postValue(response.responseBody as RegConfigResponse)
            }
            else -> {
                // Geo target posts the whole ApiResponse even on success, unlike types 1 to 3.
                this.repository.geoTargetConfig.postValue(response)
            }
        }
    }

    override fun handleFailure(response: ApiResponse) {
        when (this.type) {
            0 -> {
                ConfigRepositories.loadAbConfigFromAssets(this.repository)
            }
            1 -> {
                this.repository.guestConfig.postValue(response)
            }
            2 -> {
                this.repository.profileConfig.postValue(response)
            }
            3 -> {
                this.repository.registrationConfig.postValue(response)
            }
            else -> {
                this.repository.geoTargetConfig.postValue(response)
            }
        }
    }
}
