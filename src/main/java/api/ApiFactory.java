package api;

import com.cynovia.crm.common.crmModel.commonModel.ExpiredPoints;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.helper.GsonConverterHelper;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.network.APIInterface;

import config.ApiConfig;
import config.CountryUtils;

import interceptors.ContentInterceptor;
import interceptors.EndpointInterceptor;
import interceptors.HeaderInterceptor;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients that share the same timeout setup. Every call replaces ApiHolder.api
 * with the newly built interface.
 */
public abstract class ApiFactory {
    /**
     * baseUrl must be non-null, and addBasic is handed to the header interceptor. Interceptors run
     * in the order they are added: the optional endpoint one, then header, then auth.
     */
    public static APIInterface createApi(String baseUrl, boolean addBasic) {
        Objects.requireNonNull(baseUrl, "baseUrl");
        if (ApiHolder.instance == null) {
            synchronized (ApiHolder.class) {
                ApiHolder.instance = new ApiHolder();
            }
        }
        Objects.requireNonNull(ApiHolder.instance);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        addHostOverride(builder);
        // Pinning is on only when the first config item sets its flag to exactly TRUE. A null
        // flag, an empty list, or any exception while reading config leaves the client with no
        // pin.
        // No pin while every host is redirected by ApiConfig.hostOverride.
        if (ApiConfig.hostOverride == null) try {
            List<DataItem> k = AppPreferences.getInstance().getAbConfig().getData();
            if (k != null && !k.isEmpty()) {
                DataItem firstItem = k.get(0);
                Abconfig firstAbconfig;
                ConfigData firstData;
                Boolean pinningEnabled;
                if (firstItem != null && (firstAbconfig = firstItem.getAbconfig()) != null && (firstData = firstAbconfig.getData()) != null) {
                    pinningEnabled = firstData.fetchKAndroidSSLPinningEnabled();
                } else {
                    pinningEnabled = null;
                }
                if (Objects.equals(pinningEnabled, Boolean.TRUE)) {
                    DataItem pinnedItem = k.get(0);
                    Abconfig pinnedAbconfig;
                    ConfigData pinnedData;
                    String oo;
                    if (pinnedItem == null || (pinnedAbconfig = pinnedItem.getAbconfig()) == null
                            || (pinnedData = pinnedAbconfig.getData()) == null || (oo = pinnedData.fetchKAndroidSSLPublicKey()) == null) {
                        // A missing public key is still passed on as the empty string, which the
                        // pinner rejects, so the client is then built without a pin.
                        oo = "";
                    }
                    // The pin applies to the host of the client being built.
                    builder.certificatePinner(new CertificatePinner.Builder().add(HttpUrl.get(baseUrl).host(), oo).build());
                }
            }
        } catch (Exception ignored) {
        }
        String baseUrl2 = "";
        List countryDataList = CountryUtils.getCountryDataList();
        DataItem dataItem = countryDataList != null && !countryDataList.isEmpty() ? (DataItem) countryDataList.get(0) : null;
        Abconfig abconfig = dataItem != null ? dataItem.getAbconfig() : null;
        ConfigData data = abconfig != null ? abconfig.getData() : null;
        if (data != null) {
            String baseurlmobileapi = data.getBaseurlmobileapi();
            if (baseurlmobileapi != null) {
                baseUrl2 = baseurlmobileapi;
            }
        }
        // The endpoint interceptor is added only when the version gate passes, the country config
        // gives a non-empty base URL, and baseUrl contains that URL.
        if (AppUtils.isVersionAtLeast(data != null ? data.getKNewEndPointEnabled() : null) && baseUrl2.length() > 0 && baseUrl.contains(baseUrl2)) {
            builder.addInterceptor(new EndpointInterceptor());
        }
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.addBasic = addBasic;
        builder.addInterceptor(headerInterceptor);
        AuthInterceptor authInterceptor = new AuthInterceptor();
        authInterceptor.prefs = AppPreferences.getInstance();
        // The semaphore is created once and shared by every client. It has one fair permit, so
        // token refreshes run one at a time in arrival order.
        if (AuthInterceptor.refreshLock == null) {
            AuthInterceptor.refreshLock = new Semaphore(1, true);
        }
        builder.addInterceptor(authInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are all 30 seconds.
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only ExpiredPoints goes through GsonConverterHelper; every other type uses default Gson
        // handling.
        gsonBuilder.registerTypeAdapter(ExpiredPoints.class, new GsonConverterHelper());
        Retrofit build = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(builder.build()).build();
        ApiHolder.api = (APIInterface) build.create(APIInterface.class);
        APIInterface aPIInterface2 = ApiHolder.api;
        Objects.requireNonNull(aPIInterface2);
        return aPIInterface2;
    }

    /**
     * When ApiConfig.hostOverride is set (tests and the start command set it to the stand-in
     * server's base URL), adds one interceptor that sends every request of the client to that
     * server: scheme, host and port are replaced, path and query kept. Product builds leave it null
     * and add nothing.
     */
    static void addHostOverride(OkHttpClient.Builder builder) {
        final String override = ApiConfig.hostOverride;
        if (override == null) {
            return;
        }
        final HttpUrl target = HttpUrl.get(override);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }

    /** The same client as createApi(baseUrl, addBasic); some callers use this name. */
    public static APIInterface create(String baseUrl, boolean addBasic) {
        return createApi(baseUrl, addBasic);
    }

    /** The same client as createApi(baseUrl, addBasic); some callers use this name. */
    public static APIInterface getClient(String baseUrl, boolean addBasic) {
        return createApi(baseUrl, addBasic);
    }

    /**
     * Content client with only the content interceptor and plain Gson. It also overwrites
     * ApiHolder.api, so it replaces any client set by createApi.
     */
    public static APIInterface createDefaultApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        addHostOverride(builder);
        builder.addInterceptor(new ContentInterceptor());
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        // The content-system root comes from the app config, followed by the app key prefix.
        Retrofit build = new Retrofit.Builder().baseUrl(ApiConfig.cmsBaseUrl + ApiConfig.appKeyPrefix).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(builder.build()).build();
        ApiHolder.api = (APIInterface) build.create(APIInterface.class);
        APIInterface aPIInterface = ApiHolder.api;
        Objects.requireNonNull(aPIInterface);
        return aPIInterface;
    }
}
