package interceptors;

import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;

import config.CountryUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Added by ApiFactory to mobile-API clients (base URL containing the country config's
 * baseurlmobileapi) once the kNewEndPointEnabled version gate passes. At each request it reads
 * baseurlmobileapi from the country config again and, when that endpoint differs from the one the
 * request was built against, re-bases the request on it: scheme, host, port and base path come from
 * the configured endpoint, the rest of the path and the query are kept. Requests outside the
 * client's base path, or with no configured endpoint, go out unchanged.
 */
public final class EndpointInterceptor implements Interceptor {
    /** The mobile-API endpoint of the country config when the client was built. */
    private final String builtEndpoint = currentEndpoint();

    static String currentEndpoint() {
        List countryDataList = CountryUtils.getCountryDataList();
        DataItem dataItem = countryDataList != null && !countryDataList.isEmpty() ? (DataItem) countryDataList.get(0) : null;
        Abconfig abconfig = dataItem != null ? dataItem.getAbconfig() : null;
        ConfigData data = abconfig != null ? abconfig.getData() : null;
        return data != null ? data.getBaseurlmobileapi() : null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String endpoint = currentEndpoint();
        if (endpoint == null || endpoint.isEmpty() || builtEndpoint == null || endpoint.equals(builtEndpoint)) {
            return chain.proceed(request);
        }
        String url = request.url().toString();
        HttpUrl target = HttpUrl.parse(endpoint.endsWith("/") ? endpoint : endpoint + "/");
        String base = builtEndpoint.endsWith("/") ? builtEndpoint : builtEndpoint + "/";
        if (target == null || !url.startsWith(base)) {
            return chain.proceed(request);
        }
        HttpUrl rebased = HttpUrl.parse(target + url.substring(base.length()));
        if (rebased == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().url(rebased).build());
    }
}
