package prefs;

import android.content.SharedPreferences;

import app.util.PreferenceHolder;

/**
 * The Hydra SDK's user preferences ("HYDRA CAPILLARY SDK ENCRYPT PREFS"), opened by HydraAPI.
 */
public final class SharedPreferencesProvider {
    private SharedPreferencesProvider() {
    }

    public static SharedPreferences getPreferences() {
        return PreferenceHolder.userPreferences;
    }

    public static void putString(String key, String value) {
        PreferenceHolder.userPreferences.edit().putString(key, value).apply();
    }
}
