package api;

import com.cynovia.crm.common.network.APIInterface;

/**
 * Other names some screens use for ApiFactory.createApi: each returns the same client.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static APIInterface create(String baseUrl, boolean addBasic) {
        return ApiFactory.createApi(baseUrl, addBasic);
    }

    public static APIInterface getApiService(String baseUrl, boolean addBasic) {
        return ApiFactory.createApi(baseUrl, addBasic);
    }

    public static APIInterface getService(String baseUrl, boolean addBasic) {
        return ApiFactory.createApi(baseUrl, addBasic);
    }
}
