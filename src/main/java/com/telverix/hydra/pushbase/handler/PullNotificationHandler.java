/*
 * Starts a background pull sync for the current HydraAPI instance on a shared scope built from the
 * IO dispatcher.
 */
package com.telverix.hydra.pushbase.handler;

import android.content.Context;

import com.bumptech.glide.e;
import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;
import com.telverix.hydra.android.sdk.managers.AuthManager;
import com.telverix.hydra.android.sdk.network.CoroutineControlledHelper;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public abstract class PullNotificationHandler {
    public static final CoroutineScope scope = e.b(Dispatchers.getIO());
    public static final CoroutineControlledHelper socketAdapter = new CoroutineControlledHelper();

    public static void syncPullData(Context context) {
        f.s(context, "context");
        // Does nothing when this context has no HydraAPI instance or that instance has no
        // authService, and no error is reported.
        HydraAPI hydraApi = HydraInstances.getInstance(context);
        if (hydraApi != null) {
            AuthManager authService = (AuthManager) hydraApi.getCoreState().authService;
            // syncPullData returns as soon as the coroutine is launched and does not wait for the
            // sync to finish.
            if (authService != null) {
                // The task is launched in the shared static scope, so every caller's sync uses the
                // same scope.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, continuation) -> PullSyncKt.syncPullData(authService, context, continuation));
            }
        }
    }
}
