/*
 * Records the current time under a preference key, then queues an asynchronous fetch of the AB
 * config from the content system, with results going to a ConfigCallback built from the owner and
 * 0.
 */
package unnamed

import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.helper.CommonUtils
import config.ApiConfig
import api.ApiFactory
import java.util.Date
import com.cynovia.crm.common.model.response.config.AbConfigResponse
import retrofit2.Callback

internal fun fetchAbConfigRequest(owner: ConfigRepositories) {
    // Remember when the config service was started
    val currentDate = CommonUtils.timeFormat.format(Date())
    // Written before the call is queued, so it is stored whatever the response turns out to be.
    AppPreferences.saveString("service_start_time", currentDate)
    val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + CommonNavigation.configKey(Config.AB_CONFIG)
    ApiFactory.createApi(
        "https://api.sttarter.com/contentsystem/", false
    ).getAbConfiguration(
        url = url
    ).enqueue(ConfigCallback(owner, 0) as Callback<AbConfigResponse>)
}
