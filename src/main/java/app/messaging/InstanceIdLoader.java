/*
 * Builds a z_2 each time it is called, from the messaging instance, session provider, helper,
 * context, executor and a shared InstanceIdStore. The store is cached process-wide through a
 * WeakReference under the InstanceIdStore class lock. Once no one holds it, it may be collected
 * and is then rebuilt on the next call.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.messaging.q_2;
import app.messaging.z_2;

public final class InstanceIdLoader implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final d2.b helper;
    public final FirebaseMessaging messaging;
    public final q_2 sessionProvider;

    public InstanceIdLoader(Context context, d2.b helper, FirebaseMessaging messaging, q_2 sessionProvider, ScheduledThreadPoolExecutor executor) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.sessionProvider = sessionProvider;
        this.helper = helper;
    }

    @Override
    public final Object call() {
        return new z_2(this.messaging, this.sessionProvider, withContext(this.context, this.executor), this.helper, this.context, this.executor);
    }

    /**
     * The class lock keeps two threads from creating two stores at once.
     */
    private static InstanceIdStore withContext(Context context, ScheduledExecutorService executor) {
        InstanceIdStore instanceIdStore;
        synchronized (InstanceIdStore.class) {
            instanceIdStore = null;
            if (InstanceIdStore.instance != null) {
                instanceIdStore = InstanceIdStore.instance.get();
            }
            if (instanceIdStore == null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                InstanceIdStore instanceIdStore2 = new InstanceIdStore(sharedPreferences, executor);
                // initialize runs before the store is published, so any store taken from the cache
                // already has its backing object.
                instanceIdStore2.initialize();
                InstanceIdStore.instance = new WeakReference<>(instanceIdStore2);
                instanceIdStore = instanceIdStore2;
            }
        }
        return instanceIdStore;
    }
}
