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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.collections.z_2;

import okhttp3.D_2;
import okhttp3.E_2;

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
        com.bumptech.glide.f.s(baseUrl, "baseUrl");
        if (ApiHolder.instance == null) {
            synchronized (ApiHolder.class) {
                ApiHolder.instance = new ApiHolder();
            }
        }
        com.bumptech.glide.f.p(ApiHolder.instance);
        D_2 builder = new D_2();
        // Pinning is on only when the first config item sets its flag to exactly TRUE. A null
        // flag, an empty list, or any exception while reading config leaves the client with no
        // pin.
        try {
            List<DataItem> k = AppPreferences.getInstance().getConfigResponse().component1();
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
                if (com.bumptech.glide.f.c(pinningEnabled, Boolean.TRUE)) {
                    DataItem pinnedItem = k.get(0);
                    Abconfig pinnedAbconfig;
                    ConfigData pinnedData;
                    String oo;
                    if (pinnedItem == null || (pinnedAbconfig = pinnedItem.getAbconfig()) == null
                            || (pinnedData = pinnedAbconfig.getData()) == null || (oo = pinnedData.fetchKAndroidSSLPublicKey()) == null) {
                        // A missing public key still installs a pin, built from the empty string.
                        oo = "";
                    }
                    ArrayList pins = new ArrayList<>();
                    pins.add(new okhttp3.g(oo));
                    okhttp3.h_2 registry = new okhttp3.h_2(z_2.y0(pins), null);
                    // builder.z is cleared only when the new registry differs from the one already
                    // set.
                    if (!com.bumptech.glide.f.c(registry, builder.u)) {
                        builder.z = null;
                    }
                    builder.u = registry;
                }
            }
        } catch (Exception ignored) {
        }
        String baseUrl2 = "";
        List countryDataList = CountryUtils.getCountryDataList();
        DataItem dataItem = countryDataList != null ? (DataItem) z_2.W(0, countryDataList) : null;
        Abconfig abconfig = dataItem != null ? dataItem.getAbconfig() : null;
        ConfigData data = abconfig != null ? abconfig.getData() : null;
        if (data != null) {
            String baseurlmobileapi = data.getBaseurlmobileapi();
            if (baseurlmobileapi != null) {
                baseUrl2 = baseurlmobileapi;
            }
        }
        // The endpoint interceptor is added only when the version gate passes, the country config
        // gives a non-empty base URL, and the o_2.C check of baseUrl against that URL passes.
        if (AppUtils.isVersionAtLeast(data != null ? data.getKNewEndPointEnabled() : null) && baseUrl2.length() > 0 && kotlin.text.o_2.C(baseUrl, baseUrl2, false)) {
            builder.a(new EndpointInterceptor());
        }
        ArrayList interceptors = builder.c;
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.addBasic = addBasic;
        interceptors.add(headerInterceptor);
        AuthInterceptor authInterceptor = new AuthInterceptor();
        authInterceptor.prefs = AppPreferences.getInstance();
        // The semaphore is created once and shared by every client. It has one fair permit, so
        // token refreshes run one at a time in arrival order.
        if (AuthInterceptor.refreshLock == null) {
            AuthInterceptor.refreshLock = new Semaphore(1, true);
        }
        interceptors.add(authInterceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        com.bumptech.glide.f.s(unit, "unit");
        // These three builder values are all set from 30 seconds.
        builder.w = o5.b.b(30L, unit);
        builder.x = o5.b.b(30L, unit);
        builder.y = o5.b.b(30L, unit);
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Only ExpiredPoints goes through GsonConverterHelper; every other type uses default Gson
        // handling.
        gsonBuilder.b(new GsonConverterHelper(), ExpiredPoints.class);
        Retrofit build = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(new E_2(builder)).build();
        ApiHolder.api = (APIInterface) build.create(APIInterface.class);
        APIInterface aPIInterface2 = ApiHolder.api;
        com.bumptech.glide.f.p(aPIInterface2);
        return aPIInterface2;
    }

    /**
     * Content client with only the content interceptor and plain Gson. It also overwrites
     * ApiHolder.api, so it replaces any client set by createApi.
     */
    public static APIInterface createDefaultApi() {
        D_2 builder = new D_2();
        builder.c.add(new ContentInterceptor());
        TimeUnit unit = TimeUnit.SECONDS;
        com.bumptech.glide.f.s(unit, "unit");
        builder.w = o5.b.b(30L, unit);
        builder.x = o5.b.b(30L, unit);
        builder.y = o5.b.b(30L, unit);
        Retrofit build = new Retrofit.Builder().baseUrl("https://api.sttarter.com/contentsystem/" + ApiConfig.appKeyPrefix).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).client(new E_2(builder)).build();
        ApiHolder.api = (APIInterface) build.create(APIInterface.class);
        APIInterface aPIInterface = ApiHolder.api;
        com.bumptech.glide.f.p(aPIInterface);
        return aPIInterface;
    }
}
