package com.cynovia.crm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.StandInServer;

/** A country picked on the splash screen and a member signed in at the stand-in, as after the OTP step or all the way in. */
public abstract class SignedInTest extends AppTest {

    protected SplashActivity splash;

    protected void pickCountry(String name) {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> splash.countryAdapter != null && splash.countryAdapter.getCount() == 2);
        AutoCompleteTextView field = (AutoCompleteTextView) splash.binding.listPartnerOffers;
        for (int i = 0; i < splash.countryAdapter.getCount(); i++) {
            if (name.equals(splash.countryAdapter.getItem(i).getCountryname())) {
                field.getOnItemClickListener().onItemClick(null, null, i, i);
            }
        }
        await(() -> AppPreferences.getString("cms_auth_token", null) != null);
        // The country's AB config and strings, as the start fetches them.
        await(() -> AppPreferences.getString("abconfig", null) != null && !"sh_save".equals(S4_2.p("sh_save")));
        // A few seconds pass before the user's next tap (taps within 2.5 s of the start count as rapid).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (shadowOf(splash).getNextStartedActivity() != null) {
            // what the start opened on its own (permission requests) is not the screen under test
        }
    }

    /** As after the OTP step: the auth token the stand-in issued and the customer it stores. Returns the token. */
    protected String signIn(String country, String mobile) {
        pickCountry(country);
        String token = StandInServer.signIn(mobile);
        AppPreferences.saveString("authToken", token);
        AppPreferences.saveString("mobileNumber", mobile);
        AppPreferences.saveCustomer(new Gson().fromJson(StandInServer.customer(mobile), Customer.class));
        return token;
    }

    /** A registered member signed in, as OTPActivity leaves one for the dashboard. Returns the token. */
    protected String logIn(String country, String mobile) {
        String token = signIn(country, mobile);
        AppPreferences.putBoolean("userLoggedIn", true);
        return token;
    }

    /** Whether the stand-in still accepts the token on its gateway. */
    protected static boolean tokenWorks(String token) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    StandInServer.baseUrl() + "/mobile/v2/api/fraudstatus").openConnection();
            c.setRequestProperty("cap_authorization", token);
            return !new String(c.getInputStream().readAllBytes()).contains("expired");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen the activity starts (requests without a screen, like permissions, skipped). */
    protected static String awaitScreen(Activity from) {
        return awaitScreenIntent(from).getComponent().getClassName();
    }

    protected static Intent awaitScreenIntent(Activity from) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The value of a custom or extended field of the stand-in's stored customer, or null. */
    protected static String field(String mobile, String kind, String name) {
        for (com.google.gson.JsonElement f : StandInServer.customer(mobile).getAsJsonObject(kind).getAsJsonArray("field")) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) return f.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }
}
