package com.cynovia.crm;

import android.widget.AutoCompleteTextView;

import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import stubs.StandInServer;

/** A country picked on the splash screen and a member signed in at the stand-in, as after the OTP step. */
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
    }

    protected void signIn(String country, String mobile) {
        pickCountry(country);
        AppPreferences.saveString("authToken", StandInServer.signIn(mobile));
        AppPreferences.saveString("mobileNumber", mobile);
        AppPreferences.saveCustomer(new Gson().fromJson(StandInServer.customer(mobile), Customer.class));
    }

    /** The value of a custom or extended field of the stand-in's stored customer, or null. */
    protected static String field(String mobile, String kind, String name) {
        for (com.google.gson.JsonElement f : StandInServer.customer(mobile).getAsJsonObject(kind).getAsJsonArray("field")) {
            if (name.equals(f.getAsJsonObject().get("name").getAsString())) return f.getAsJsonObject().get("value").getAsString();
        }
        return null;
    }
}
