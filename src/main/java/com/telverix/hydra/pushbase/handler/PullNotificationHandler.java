package com.telverix.hydra.pushbase.handler;

import android.content.Context;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;
import com.telverix.hydra.android.sdk.managers.AuthManager;
import com.telverix.hydra.android.sdk.network.CoroutineControlledHelper;

import kotlin.reflect.jvm.internal.Y_2;

import kotlinx.coroutines.I_2;

public abstract class PullNotificationHandler {
    public static final kotlinx.coroutines.internal.e scope = e.b(I_2.b);
    public static final CoroutineControlledHelper socketAdapter = new CoroutineControlledHelper();

    /**
     * This is a silent no-op unless the context has a HydraAPI instance whose core state holds an
     * auth service.
     */
    public static void syncPullData(Context context) {
        f.s(context, "context");
        int initMarker = HydraAPI.initMarker;
        HydraAPI hydraApi = HydraInstances.getInstance(context);
        if (hydraApi != null) {
            AuthManager authService = (AuthManager) hydraApi.getCoreState().authService;
            if (authService != null) {
                PullNotificationHandler$syncPullData$1$1 syncTask = new PullNotificationHandler$syncPullData$1$1(authService, context, null);
                // The task is built with the shared static scope, so every caller's sync uses the
                // same scope.
                Y_2.s(scope, null, null, syncTask, 3);
            }
        }
    }
}
