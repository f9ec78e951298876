/*
 * Holds LiveData for each kind of app configuration and fills it from cached preferences, a
 * bundled asset, or request helpers that are handed this repository. Every update here uses
 * postValue, so values can be published from background threads. fetchConfig picks the source from
 * the ordinal of the Config constant it is given.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cynovia.crm.common.config.Config;
import com.cynovia.crm.common.config.ConfigLoader;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.request.GeoTargetRequest;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.HomeConfigV2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ConfigRepositories {
    /**
     * Receives the cached home config, or null when the cached copy is missing or its version is
     * not the requested Config.
     */
    public final MutableLiveData<HomeConfigV2> homeConfig = new MutableLiveData<>();
    public final MutableLiveData<AbConfigResponse> abConfig = new MutableLiveData<>();
    public final MutableLiveData registrationConfig = new MutableLiveData<>();
    public final MutableLiveData profileConfig = new MutableLiveData<>();
    public final MutableLiveData guestConfig = new MutableLiveData<>();
    public final MutableLiveData geoTargetConfig = new MutableLiveData<>();

    public static final void loadAbConfigFromAssets(ConfigRepositories konfigRepository) {
        // Throws NullPointerException when the repository argument is null, before any asset is
        // opened.
        konfigRepository.getClass();
        try {
            // Reads the bundled ProfileResponse.json asset into a buffer sized by available() and
            // parses it as an AbConfigResponse.
            InputStream input = S4_2.k().getAssets().open("ProfileResponse.json");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            AbConfigResponse response = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), AbConfigResponse.class);
            konfigRepository.abConfig.postValue(response);
            AppPreferences.getInstance().setAbConfig(response);
        } catch (IOException exception) {
            // On a read failure nothing is posted or cached; the exception is only reported to
            // Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * The request functions only queue a Retrofit call, whose answer arrives through ConfigCallback
     * on a background thread, so they are called directly here.
     */
    public final void fetchAbConfig() {
        FetchAbConfigKt.fetchAbConfigRequest(this);
    }

    public final void fetchConfig(Config config) {
        // Dispatches on ordinal: 0 is a registration request, 1 the cached AB config, 2 and 4 the
        // cached home config, 3 a profile request and 5 a guest request; any other ordinal does
        // nothing.
        int ordinal = config.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // No request is made; observers get the AB config last stored in preferences.
                this.abConfig.postValue(AppPreferences.getInstance().getAbConfig());
            } else if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 5) {
                            FetchGuestConfigKt.fetchGuestConfigRequest(this, config);
                        }
                    } else {
                        AppPreferences.getInstance().getClass();
                        HomeConfigV2 homeConfig = AppPreferences.getHomeConfig();
                        // The cache is reused only when its version is the very object requested;
                        // for example, a cache stamped with the ordinal-2 constant fails a request
                        // with the ordinal-4 one, which triggers a reload and posts null.
                        if ((homeConfig != null ? homeConfig.getVersion() : null) == null || homeConfig.getVersion() != config) {
                            ConfigLoader.load(S4_2.k(), "HOMECONFIG");
                            this.homeConfig.postValue(null);
                        } else {
                            AppPreferences.getInstance().getClass();
                            this.homeConfig.postValue(AppPreferences.getHomeConfig());
                        }
                    }
                } else {
                    FetchProfileConfigKt.fetchProfileConfigRequest(this, config);
                }
            } else {
                AppPreferences.getInstance().getClass();
                HomeConfigV2 homeConfig2 = AppPreferences.getHomeConfig();
                // Same cache check as the ordinal-4 branch.
                if ((homeConfig2 != null ? homeConfig2.getVersion() : null) == null || homeConfig2.getVersion() != config) {
                    ConfigLoader.load(S4_2.k(), "HOMECONFIG");
                    this.homeConfig.postValue(null);
                } else {
                    AppPreferences.getInstance().getClass();
                    this.homeConfig.postValue(AppPreferences.getHomeConfig());
                }
            }
        } else {
            FetchRegistrationConfigKt.fetchRegistrationConfigRequest(this, config);
        }
    }

    public final void geoTargetApi(GeoTargetRequest geoTargetRequest) {
        GeoTargetApiKt.geoTargetApiRequest(this, geoTargetRequest);
    }
}
