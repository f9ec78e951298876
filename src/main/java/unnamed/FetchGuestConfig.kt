package unnamed

import com.cynovia.crm.common.helper.CommonNavigation
import com.cynovia.crm.common.config.Config
import com.cynovia.crm.common.helper.AppPreferences
import config.ApiConfig
import api.ApiFactory
import com.cynovia.crm.common.model.response.splash.GuestConfigResponse
import retrofit2.Callback

internal fun fetchGuestConfigRequest(
    owner: ConfigRepositories, type: Config
) {
    // The full URL is the base given to createApi, then the app key prefix, then the segment for
    // type.
    val url = "https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix + CommonNavigation.configKey(type)
    // The selected country's language; the content system falls back to the country's first
    // language when it has no content in this one.
    val lang = AppPreferences.getSelectedCountry().getSelectedLanguage() ?: ""
    // Callback code 1.
    ApiFactory.createApi(
        "https://api.sttarter.com/contentsystem/", false
    ).getGuestConfig(
        url = url, lang = lang
    ).enqueue(ConfigCallback(owner, 1) as Callback<GuestConfigResponse>)
}
