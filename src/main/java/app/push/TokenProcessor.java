/*
 * Compares an incoming push token with the one saved under "PUSH_TOKEN" in shared preferences.
 * When the token counts as changed, it saves the token and asks the SDK's analytics manager for a
 * user auto-update. The read, compare and write run under a per-instance lock, so concurrent calls
 * on the same processor do not interleave.
 */
package app.push;

import android.content.Context;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager;

import prefs.SharedPreferencesProvider;

import static app.util.Logger2.verbose;

/**
 * Processes push tokens and stores a changed token
 */
public final class TokenProcessor {
    /**
     * Guards the read, compare and write of the saved token for this processor.
     */
    public final Object lock = new Object();
    public final HydraAPI sdk;

    public TokenProcessor(HydraAPI hydraAPI) {
        this.sdk = hydraAPI;
    }

    public void processToken2(final Context context, final String str, final String registeredBy) {
        f.s(str, "token");
        // A blank token is ignored without logging.
        if (!str.isBlank()) {
            verbose("processToken() : Will try to process push token. Token:" + str + " registered by: " + registeredBy + " ");
            try {

                synchronized (this.lock) {
                    String str2 = "";
                    // A missing key yields the "" default, and the null check turns a stored null
                    // into "" as well.
                    final String string = SharedPreferencesProvider.getPreferences().getString("PUSH_TOKEN", str2);
                    if (string != null) {
                        str2 = string;
                    }
                    boolean updating = !f.c(str, str2);
                    // The token is saved before the analytics update is requested.
                    if (updating) {
                        SharedPreferencesProvider.putString("PUSH_TOKEN", str);
                        AnalyticsManager analyticsManager = this.sdk.getCoreState().analyticsManager;
                        if (analyticsManager != null) {
                            // When the core state has no analytics manager, the token is still
                            // saved but no update is sent.
                            analyticsManager.pushUserAutoUpdate(null);
                        }
                    }
                    verbose("processToken() oldId: = " + str2 + " token = " + str + "--updating[true/false]: " + updating);
                }
            } catch (final Exception e) {
                verbose("Error : " + e.getMessage() + " processToken() ");
            }
        }
    }
}
