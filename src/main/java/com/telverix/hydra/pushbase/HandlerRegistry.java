/*
 * Holds static, process-wide push state: a map from account id to PushMessageHandler, read with
 * the account id of the current HydraAPI.config, and a list of pending messages.
 * createAnalyticsTracker takes the analytics manager from the core state of the HydraAPI instance
 * for a context and wraps it with tag 9. When there is no instance, the wrapper holds null.
 */
package com.telverix.hydra.pushbase;

import android.content.Context;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraConfig;
import com.telverix.hydra.android.sdk.HydraInstances;
import com.telverix.hydra.android.sdk.analytics.AnalyticsManager;

import app.image.core.TaggedWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class HandlerRegistry {

    public static final LinkedHashMap handlers = new LinkedHashMap();
    public static final ArrayList pendingMessages = new ArrayList();

    public static PushMessageHandler findHandler() {
        LinkedHashMap linkedHashMap = handlers;
        HydraConfig hydraConfig = HydraAPI.config;
        // A null config looks up the null key, which registerHandler never stores.
        return (PushMessageHandler) linkedHashMap.get(hydraConfig != null ? hydraConfig.accountId : null);
    }

    public static TaggedWrapper createAnalyticsTracker(Context context) {
        AnalyticsManager analyticsManager;
        f.s(context, "context");
        int i = HydraAPI.logLevel;
        HydraAPI hydraAPI = HydraInstances.getInstance(context);
        if (hydraAPI != null) {
            analyticsManager = (AnalyticsManager) hydraAPI.getCoreState().analyticsManager;
        } else {
            analyticsManager = null;
        }
        return new TaggedWrapper(analyticsManager, 9);
    }
}
