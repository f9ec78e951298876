package app.push;

import android.content.Context;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_barcode.y0_2;

import java.util.concurrent.ExecutorService;

import lifecycle.AppStateListener;

import static app.util.Logger2.verbose;

/**
 * AppLifecycleObserver to track app lifecycle
 */
public final class AppLifecycleObserver implements AppStateListener {
    public static boolean initialised;
    public static final AppLifecycleObserver INSTANCE = new AppLifecycleObserver();

    public static final Object lock = new Object();

    @Override
    public void onAppBackground(Context context) {
        f.s(context, "context");
        try {
            verbose("onAppBackground");
            ExecutorService executorService = y0_2.a;
            if (executorService != null) {
                if (true ^ executorService.isShutdown()) {
                    ExecutorService executorService2 = y0_2.a;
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
