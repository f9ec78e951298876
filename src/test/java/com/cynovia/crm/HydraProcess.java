/*
 * Resets the Hydra SDK's and push layer's static state so the next application start in the shared
 * test JVM behaves like a first start in a new process. fresh() closes the open Room database
 * before dropping its singleton, nulls the cached API, initializer, handler and push-module
 * references, empties the registries and listener lists, and detaches the process lifecycle
 * observer. StandInApplication.onCreate calls it before the app itself starts.
 */
package com.cynovia.crm;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.database.db.HydraRoomDB;
import com.telverix.hydra.android.sdk.lifecycle.LifecycleManager;
import com.telverix.hydra.pushbase.HandlerRegistry;

import app.push.AppLifecycleObserver;
import app.push.ControllerRegistry;
import handlers.HandlerHolder;
import hydra.HydraInitializer;
import modules.PushModules;

/**
 * The Hydra SDK keeps its instance, database, push handlers and lifecycle hooks in statics, which
 * outlive a test in the shared JVM: a fresh process starts without them.
 */
final class HydraProcess {
    private HydraProcess() {
    }

    static void fresh() {
        HydraRoomDB db = HydraRoomDB.Companion.getInstance();
        // The old database is closed before its singleton is dropped; dropping it alone would
        // leave its connection open.
        if (db != null) db.close();
        HydraRoomDB.Companion.setInstance(null);
        HydraAPI.cache = null;
        HydraAPI.config = null;
        HydraInitializer.instance = null;
        HandlerHolder.instance = null;
        HandlerRegistry.handlers.clear();
        PushModules.pushBase = null;
        PushModules.fcmHandler = null;
        // ProcessLifecycleOwner survives the reset, so an earlier test's observer would otherwise
        // still hear foreground and background changes.
        if (LifecycleManager.applicationObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(LifecycleManager.applicationObserver);
        }
        LifecycleManager.applicationObserver = null;
        LifecycleManager.activityCallbacks = null;
        LifecycleManager.listeners.clear();
        AppLifecycleObserver.initialised = false;
        ControllerRegistry.controllers.clear();
    }
}
