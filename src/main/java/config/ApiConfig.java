package config;

import android.text.TextUtils;

import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;

public abstract class ApiConfig
{
    public static ConfigData        configData;

    public static String            authBaseUrl  = "https://apac2-auth-api.example/";
    public static String            apiBaseUrl   = "https://apac2-api-gateway.example/";
    public static String            storeBaseUrl = "https://apac2-sloc.example/store-locator/";
    public static String            appKeyPrefix = "";
    public static String            brandName    = "EXAMPLEBRAND";
    /** Root of the CMS content system; the app key prefix and content key follow it. */
    public static String            cmsBaseUrl   = "https://api.sttarter.com/contentsystem/";

    /**
     * One setting that points every host the app calls at one server. Null in the product. When
     * set to a base URL (tests and the start command set it to the stand-in server, e.g.
     * "http://127.0.0.1:PORT"), every OkHttp client built by api.ApiFactory (and so ApiClient)
     * rewrites each request's scheme, host and port to it, keeping path and query, and builds no
     * certificate pinner.
     */
    public static String            hostOverride = null;

    public static boolean           initialized  = false;

    /**
     * Takes the config of the first country entry. Each base URL is replaced only when its
     * configured value is non-empty, so otherwise the current or default URL stays.
     */
    public static void updateConfigUrls()
    {
        if (
            AppPreferences.getInstance().getAbConfig() != null 
            && CountryUtils.getCountryDataList() != null
            && CountryUtils.getCountryDataList().size() > 0
        )
        {
            short indexZero = 0;

            configData = ( 
                ((DataItem) CountryUtils.getCountryDataList().get(
                    indexZero
                )).getAbconfig().getData() 
            );
        }
        // When the list is null or empty, configData keeps whatever an earlier call stored, and
        // those URLs are applied again.
        if (configData != null)
        {
            if (
                !TextUtils.isEmpty(
                    configData.getBaseurlauthengine()
                )
            )
            {
                authBaseUrl = configData.getBaseurlauthengine();
            }
            if (
                !TextUtils.isEmpty(
                    configData.getBaseurlmobileapi()
                )
            )
            {
                apiBaseUrl = configData.getBaseurlmobileapi();
            }
            if (
                !TextUtils.isEmpty(
                    configData.getBaseurlstore()
                )
            )
            {
                storeBaseUrl = configData.getBaseurlstore();
            }
        }
    }

    public static synchronized void apiConfig(
        CountryInformation countryInformation, 
        boolean isReset)
    {
        updateConfigUrls();
        // Passing false clears the flag so the country settings are applied again.
        if (!isReset)
        {
            initialized = isReset;
        }
        // The method already holds the class lock. The checks make the prefix and brand get set
        // once, until a call with false clears the flag again.
        if (!initialized && countryInformation != null)
        {
            synchronized (ApiConfig.class)
            {
                if (!initialized)
                {
                    // For example, app key "ab" gives the prefix "ab/".
                    appKeyPrefix = countryInformation
                        .getAppkey() + "/";
                    brandName = countryInformation
                        .getBrandname();

                    AppPreferences.getInstance();
                    // The brand is also kept in preferences under "brand", so it outlives this
                    // static field.
                    AppPreferences.saveString("brand", brandName);

                    initialized = true;
                }
            }
        }
    }

}
