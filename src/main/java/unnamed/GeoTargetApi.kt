/*
 * Queues an asynchronous geo-target call against the main API base URL, passing format json and
 * the given request model, and reports to a ConfigCallback built from the owner and 4.
 */
package unnamed

import com.cynovia.crm.common.model.request.GeoTargetRequest
import config.ApiConfig
import api.ApiFactory
import com.cynovia.crm.common.model.response.GeoTargetResponse
import retrofit2.Callback

internal fun geoTargetApiRequest(
    owner: ConfigRepositories, requestModel: GeoTargetRequest
) {
    ApiFactory.createApi(
        ApiConfig.apiBaseUrl, true
    ).geoTargetCall(
        format = "json", request = requestModel
    ).enqueue(ConfigCallback(owner, 4) as Callback<GeoTargetResponse>)
}
