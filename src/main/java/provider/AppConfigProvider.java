package provider;

import android.content.Context;

import config.AppConfigHolder;

/** The one request queue of the payment SDK. */
public final class AppConfigProvider {

    private static AppConfigHolder queue;

    private AppConfigProvider() {
    }

    public static synchronized AppConfigHolder get(Context context) {
        if (queue == null) queue = new AppConfigHolder();
        return queue;
    }
}
