package app.push;

import android.os.Bundle;

import com.cynovia.crm.common.helper.AppPreferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraInstances;
import com.telverix.hydra.pushbase.HandlerRegistry;
import com.telverix.hydra.pushbase.PushMessageHandler;

import java.util.Map;

import app.util.Logger2;
import hydra.HydraInitializer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Firebase Cloud Messaging's entry into the app: each data message goes, as the Bundle of its data,
 * to the push handler of the SDK's account (started first when the message woke the app), and a
 * new token to the SDK's token processor. FCM calls both on a worker thread.
 */
public final class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (HydraAPI.config == null && AppPreferences.getSelectedCountry() != null) {
            HydraInitializer.initialize(this);
        }
        PushMessageHandler handler = HandlerRegistry.findHandler();
        if (handler == null) {
            Logger2.verbose("onMessageReceived() : push module not set up, message dropped");
            return;
        }
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> handler.onMessageReceived(this, data, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onNewToken(String token) {
        HydraAPI sdk = HydraInstances.getInstance(this);
        if (sdk != null) {
            ControllerRegistry.getController(sdk).processToken2(this, token, "FCM");
        }
    }
}
