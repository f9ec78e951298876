/*
 * Builds the content-system URL for the given config type from the app key prefix and that type's
 * key, then queues an asynchronous profile-config fetch whose result goes to a ConfigCallback
 * built from the owner and 2.
 */
package unnamed

import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.config.Config
import config.ApiConfig
import api.ApiFactory
import com.cynovia.crm.common.model.response.ProfileConfigResponse
import retrofit2.Callback

internal fun fetchProfileConfigRequest(
    owner: ConfigRepositories, type: Config
) {
    val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + CommonNavigation.configKey(type)
    ApiFactory.createApi(
        "https://api.sttarter.com/contentsystem/", false
    ).getProfileConfig(
        url
    ).enqueue(ConfigCallback(owner, 2) as Callback<ProfileConfigResponse>)
}
