/*
 * Connects the SDK's FCM hooks to this app. initialiseFCMModule registers the shared
 * AppLifecycleObserver with LifecycleManager. registerForPushToken hands token fetching to
 * FcmTokenFetcher. Both methods catch every Throwable and only log it.
 */
package app.push;

import android.content.Context;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.lifecycle.LifecycleManager;
import com.telverix.hydra.android.sdk.push.FcmHandler;

import static app.util.Logger2.verbose;

public final class FcmHandlerImpl implements FcmHandler {

    @Override
    public void initialiseFCMModule(Context context) {
        f.s(context, "context");
        try {
            verbose("Control came at initialiseModule");
            AppLifecycleObserver instance = AppLifecycleObserver.INSTANCE;
            // The flag is set before the observer is added, so later calls that see it as true
            // skip the registration.
            if (!AppLifecycleObserver.initialised) {
                synchronized (AppLifecycleObserver.lock) {
                    AppLifecycleObserver.initialised = true;
                    LifecycleManager.listeners.add(instance);
                    verbose("initialiseModule() : Initialising FCM module");
                }
            }
        } catch (Throwable error) {
            verbose("Error initialiseModule() : " + error.getMessage());
        }
    }

    /**
     * To Register A Device For Getting Push Token
     */
    @Override
    public void registerForPushToken(Context context) {
        f.s(context, "context");
        try {
            verbose("Control came at FCMHandlerImpl");
            // A failure here is logged and does not reach the caller.
            FcmTokenFetcher.fetchToken(context);
        } catch (Throwable error) {
            verbose("Error registerForPushToken() : " + error.getMessage());
        }
    }
}
