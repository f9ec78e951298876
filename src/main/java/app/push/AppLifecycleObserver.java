/*
 * A single shared listener for app state. When the app goes to the background, it shuts down
 * FcmTokenFetcher's executor if one exists and is still running. The static initialised flag and
 * lock are read and written by FcmHandlerImpl, so that the instance is added to the lifecycle
 * listeners only once.
 */
package app.push;

import android.content.Context;

import com.bumptech.glide.f;

import java.util.concurrent.ExecutorService;

import lifecycle.AppStateListener;

import static app.util.Logger2.verbose;

/**
 * AppLifecycleObserver to track app lifecycle
 */
public final class AppLifecycleObserver implements AppStateListener {
    /**
     * Set to true by FcmHandlerImpl once INSTANCE has been registered.
     */
    public static boolean initialised;
    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    public static final Object lock = new Object();

    @Override
    public void onAppBackground(Context context) {
        f.s(context, "context");
        try {
            verbose("onAppBackground");
            ExecutorService executorService = FcmTokenFetcher.executor;
            if (executorService != null) {
                // shutdownNow is skipped for an executor that is already shut down. Any exception
                // is caught and only logged.
                if (true ^ executorService.isShutdown()) {
                    ExecutorService executorService2 = FcmTokenFetcher.executor;
                    if (executorService2 != null) {
                        executorService2.shutdownNow();
                    }
                }
            }
        } catch (final Exception e) {
            verbose("Error : " + e.getMessage() + " onAppBackground");
        }
    }
}
