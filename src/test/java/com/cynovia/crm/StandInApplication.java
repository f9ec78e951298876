package com.cynovia.crm;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.helper.AppPreferences;

import org.robolectric.shadows.ShadowNetworkCapabilities;

import config.ApiConfig;
import stubs.StandInServer;

/** The app as the start command and the tests run it: the device's key store is there, the
 *  stand-in server is up and every host the app calls points at it before ShellApplication starts. */
public class StandInApplication extends ShellApplication {
    @Override
    public void onCreate() {
        DeviceKeyStore.install();
        // The system names the app's process after its package when the manifest names none;
        // Robolectric leaves that to its package manager, which, once the application has
        // meta-data, fills in a copy only. WorkManager runs work only in the process so named.
        if (getApplicationInfo().processName == null) getApplicationInfo().processName = getPackageName();
        // Every test is a fresh install started in a fresh process, though the JVM is shared: what
        // an earlier test stored or left running is cleared, and the store is opened again.
        deleteSharedPreferences(getPackageName());
        AppPreferences.prefs = null;
        AppPreferences.instance = null;
        // FileProvider keeps each authority's folders in a static cache (an earlier test's data
        // folders), and the default EventBus still has an earlier test's screens subscribed.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The auth interceptor counts failed token refreshes across requests (a third posts "multiple_login").
        api.AuthInterceptor.retryCount = 0;
        api.AuthInterceptor.refreshing = false;
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        HydraProcess.fresh();
        // Robolectric installs no content providers; the manifest's androidx.startup provider
        // (ProcessLifecycleOwner) is installed here, as the system does before onCreate.
        try {
            new InitializationProvider().attachInfo(this, getPackageManager().getProviderInfo(
                    new ComponentName(this, InitializationProvider.class), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The Hydra SDK's loggers of an earlier test's process are gone too (the rest: HydraProcess.fresh()).
        app.util.Logger2.listeners.clear();
        // The installed app carries its signing certificate, as every installed package does.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature("5374616e642d696e207369676e696e672063657274")};
        ApiConfig.hostOverride = StandInServer.start();
        // The device is online: its network reaches the internet, and the system keeps its last
        // connectivity change as a sticky broadcast that every receiver registered for it gets.
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // ... and the system has validated it (WorkManager runs network-bound work only then).
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // ... over Wi-Fi (a network always has its transport).
        shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onCreate();
    }
}
