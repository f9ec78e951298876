package com.google.android.gms.internal.mlkit_vision_barcode;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.push.ControllerRegistry;
import app.util.Logger2;

/**
 * The FCM module's token fetch: asks Firebase Messaging for the device's token and hands it to the
 * SDK's token processor on {@link #a}, the module's executor (shut down when the app goes to the
 * background, made again on the next fetch).
 */
public final class y0_2 {
    public static ExecutorService a;

    private y0_2() {
    }

    public static void b(Context context) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Logger2.verbose("registerForPushToken() : token not available " + task.getException());
                return;
            }
            String token = task.getResult();
            HydraAPI sdk = HydraInstances.getInstance(context);
            if (token == null || sdk == null) {
                return;
            }
            if (a == null || a.isShutdown()) {
                a = Executors.newSingleThreadExecutor();
            }
            a.submit(() -> ControllerRegistry.getController(sdk).processToken2(context, token, "FCM"));
        });
    }
}
