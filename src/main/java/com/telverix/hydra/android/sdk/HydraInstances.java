/*
 * Keeps one HydraAPI per account id in the static HydraAPI.cache map, creating the map and the
 * instance on first request, and resolves the default instance from the static HydraAPI.config.
 */
package com.telverix.hydra.android.sdk;

import android.content.Context;

import java.util.HashMap;

import unnamed.CommonHelpers;
import app.util.Logger2;

public abstract class HydraInstances
{
    public static HydraAPI getOrCreateInstance(Context context, HydraConfig config) {
        com.bumptech.glide.f.s(context, "context");
        if (HydraAPI.cache == null) {
            HydraAPI.cache = new HashMap();
        }
        HashMap map = HydraAPI.cache;
        com.bumptech.glide.f.p(map);
        String accountId = config.accountId;
        // A second call with the same accountId returns the cached instance and ignores the new
        // config.
        HydraAPI hydraAPI = (HydraAPI) map.get(accountId);
        if (hydraAPI == null) {
            hydraAPI = new HydraAPI(context, config);
            HashMap cacheMap = HydraAPI.cache;
            com.bumptech.glide.f.p(cacheMap);
            cacheMap.put(accountId, hydraAPI);
        }
        Logger2 logger = Logger2.INSTANCE;
        Logger2.verboseWithSuffix(CommonHelpers.concatStrings(accountId, ":async_deviceID"), "HydraAPI instance = " + hydraAPI);
        return hydraAPI;
    }

    public static HydraAPI getInstance(Context context) {
        com.bumptech.glide.f.s(context, "context");
        HydraConfig hydraConfig = HydraAPI.config;
        // Returns null until HydraAPI.config has been set, so callers must handle a missing
        // instance.
        if (hydraConfig != null) {
            return getOrCreateInstance(context, hydraConfig);
        }
        return null;
    }
}
