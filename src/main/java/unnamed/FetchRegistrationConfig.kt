/*
 * Joins the content-system base, the app key prefix and the key for the given config type into one
 * URL, then queues an asynchronous registration-config fetch reporting to a ConfigCallback built
 * from the owner and 3.
 */
package unnamed

import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.config.Config
import config.ApiConfig
import api.ApiFactory
import com.cynovia.crm.common.model.response.regConfig.RegConfigResponse
import retrofit2.Callback

internal fun fetchRegistrationConfigRequest(
    owner: ConfigRepositories, type: Config
) {
    val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + CommonNavigation.configKey(type)
    ApiFactory.createApi(
        "https://api.sttarter.com/contentsystem/", false
    ).getRegistrationConfig(
        url = url
    ).enqueue(ConfigCallback(owner, 3) as Callback<RegConfigResponse>)
}
