package app.push;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.Logger2;

/**
 * The FCM module's token fetch: asks Firebase Messaging for the device's token and hands it to the
 * SDK's token processor on {@link #executor}, the module's executor (shut down when the app goes to
 * the background, made again on the next fetch).
 */
public final class FcmTokenFetcher {
    public static ExecutorService executor;

    private FcmTokenFetcher() {
    }

    public static void fetchToken(Context context) {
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
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newSingleThreadExecutor();
            }
            executor.submit(() -> ControllerRegistry.getController(sdk).processToken2(context, token, "FCM"));
        });
    }
}
