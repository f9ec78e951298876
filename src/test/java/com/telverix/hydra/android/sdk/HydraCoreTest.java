package com.telverix.hydra.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cynovia.crm.FlowTest;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppPreferences;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import stubs.HydraRoutes;
import stubs.StandInServer;

/**
 * HYDRA-INIT, HYDRA-DEVICE-INFO, HYDRA-AUTH, HYDRA-EVENTS, HYDRA-USER-PROFILE, HYDRA-DLR,
 * HYDRA-LIFECYCLE, HYDRA-PULL-SYNC, HYDRA-REMOTE-LOG, CONFIG-URLS, CONFIG-FETCH: the in-house SDK
 * started by the app with the country's Hydra config, against the stand-in of its host
 * (HydraRoutes); NET-CONNECTIVITY: the screen's offline notice; AUTH-TOKEN-REFRESH, API-CLIENT,
 * API-OBSERVER: the app's own session renewed on expiry.
 */
public class HydraCoreTest extends FlowTest {

    private static final String MOBILE = "6281234567890";

    /** The names of the events the host holds for the member, in the order they arrived. */
    private static List<String> eventNames(String name) {
        List<String> names = new ArrayList<>();
        for (JsonObject e : HydraRoutes.events()) if (e.get("cuid").getAsString().equals(MOBILE) && (name == null || name.equals(e.get("name").getAsString()))) names.add(e.get("name").getAsString());
        return names;
    }

    /** The device's network: over Wi-Fi, or none. */
    private static void online(boolean wifi) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (wifi) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), caps);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void theSignedInAppRegistersTheDeviceAndTheMemberWithTheHost() throws Exception {
        signIn(MOBILE);
        await(() -> !eventNames("user_signin").isEmpty());
        // The app registered itself for the Indonesian account, with its package and signing certificate.
        List<JsonObject> apps = HydraRoutes.registrations();
        assertEquals(1, apps.size());
        assertEquals("standin-id", apps.get(0).get("account_id").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), apps.get(0).get("bundle_identifier").getAsString());
        assertTrue(apps.get(0).get("signature").getAsString().matches("SHA256 - ([0-9A-F]{2}:){31}[0-9A-F]{2}"));
        // The member's profile (the seeded names) from this device.
        JsonObject user = HydraRoutes.users().get(0);
        assertEquals(MOBILE, user.get("cuid").getAsString());
        assertEquals("Budi", user.get("first_name").getAsString());
        assertTrue(user.get("signed_in").getAsBoolean());
        assertEquals(prefs.SharedPreferencesProvider.getPreferences().getString("PREF_UNIQUE_ID", ""), user.get("device_id").getAsString());
    }

    @Test
    public void onOpeningTheAppThePulledNotificationsAreReportedReceivedOnceOnlineInOrder() throws Exception {
        signIn(MOBILE);
        await(() -> !eventNames("user_signin").isEmpty());
        // The member leaves the app; the network drops as they come back to it (the pull itself
        // still reaches the stand-in, which answers on this machine).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        online(false);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        await(() -> ((BaseActivity) at).snackbar.isShown());
        assertEquals("No internet connection", ((TextView) view("snackbar_text")).getText().toString());
        settle();
        Thread.sleep(1500);
        // The two notifications the host held were handed over, but their reports wait on the device.
        assertTrue(HydraRoutes.events().toString(), eventNames("push_notification_received").isEmpty());
        online(true);
        await(() -> !((BaseActivity) at).snackbar.isShown());
        await(() -> eventNames("push_notification_received").size() == 2);
        List<String> messages = new ArrayList<>();
        String last = "";
        for (JsonObject e : HydraRoutes.events()) {
            if (!e.get("name").getAsString().equals("push_notification_received")) continue;
            assertEquals("DLR", e.get("category").getAsString());
            messages.add(e.get("attributes").toString().contains("pull-weekend-1") ? "pull-weekend-1" : e.get("attributes").toString());
            assertTrue(last.compareTo(e.get("created_at").getAsString()) <= 0);
            last = e.get("created_at").getAsString();
        }
        assertEquals("pull-weekend-1", messages.get(0));
        assertTrue(messages.get(1), messages.get(1).contains("pull-coffee-2"));
        // The SDK's debug lines reached the host's log store.
        await(() -> !HydraRoutes.logs().isEmpty());
        assertTrue(HydraRoutes.logs().toString().contains("mapp/messageInfo"));
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheRequestReplayed() throws Exception {
        signIn(MOBILE);
        String before = AppPreferences.getString("authToken", "");
        step("viewProfile");
        StandInServer.advanceClock(3700);
        assertFalse(tokenWorks(before));
        step("lblProfileItem#1");
        await(() -> view("store_name#0") != null);
        assertEquals("Station Kuningan", ((TextView) view("store_name#0")).getText().toString());
        String after = AppPreferences.getString("authToken", "");
        assertFalse(after.equals(before));
        assertTrue(tokenWorks(after));
    }

    /** A HydraConfig passes through a Parcel, as an intent extra does, with its push settings. */
    @Test
    public void theHydraConfigSurvivesAParcel() {
        HydraConfig config = new HydraConfig("standin-id", "pkg", null, false, false, 2, 50, "http://host", null, null, null, true,
                new RegistrationConfig(true), new NotificationConfig(1, 2), new NotificationCenterConfig(3));
        android.os.Parcel parcel = android.os.Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HydraConfig copy = HydraConfig.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("standin-id", copy.accountId);
        assertTrue(copy.getFcmConfig().registrationEnabled);
        assertEquals(config.getPushConfig(), copy.getPushConfig());
        assertEquals(config.getAdConfig(), copy.getAdConfig());
    }
}
