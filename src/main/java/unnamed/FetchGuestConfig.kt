package unnamed

import com.google.firebase.sessions.E_2
import com.cynovia.crm.common.config.Config
import config.ApiConfig
import api.ApiFactory

internal fun fetchGuestConfigRequest(
    owner: ConfigRepositories, type: Config
) {
    // The full URL is the base given to createApi, then the app key prefix, then the segment for
    // type.
    val url = CommonHelpers.concatThree(
        "https://api.sttarter.com/contentsystem/", ApiConfig.appKeyPrefix, E_2.a(type)
    )
    val lang = CommonHelpers.countryParam("getSelectedCountryInformation(...)")
    // Callback code 1.
    ApiFactory.createApi(
        "https://api.sttarter.com/contentsystem/", false
    ).getGuestConfig(
        getGuestConfig = url, addCountry = lang
    ).enqueue(ConfigCallback(owner, 1))
}
