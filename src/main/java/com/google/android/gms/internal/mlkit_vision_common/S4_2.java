package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.enums.EmailScreen;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.views.activities.EmailOTPActivity;
import com.cynovia.crm.common.views.activities.StationDetailsActivity;
import com.cynovia.crm.common.views.activities.address.ProfileAddressActivity;
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.IllegalFormatException;

/**
 * The app's shared helpers: the CMS text for a key (the string table LocalizeService downloads
 * and ResponseHandler2 stores as JSON under "app_strings_" + CMS language code), the application
 * context, and the starts of a few screens.
 */
public final class S4_2 {

    /** The stored JSON text the cached table was parsed from, and the table itself. */
    private static String cachedJson;
    private static JSONObject cachedTable;

    private S4_2() {
    }

    /** The text for key in the selected language; the key itself when the table lacks it. */
    public static String p(String key) {
        return p(key, null, 6);
    }

    /** The text for key with arg filled into its format. */
    public static String p(String key, Object arg) {
        return p(key, arg, 4);
    }

    /**
     * Kotlin default-argument form: bit 2 of mask set means no argument was given (6), clear means
     * arg fills the text's format (4). An Object[] arg gives several format arguments.
     */
    public static String p(String key, Object arg, int mask) {
        String text = lookup(key);
        if ((mask & 2) != 0) {
            return text;
        }
        Object[] args = arg instanceof Object[] ? (Object[]) arg : new Object[]{arg};
        return format(text, args);
    }

    /** The text for key with first and second filled into its format, in that order. */
    public static String n(Object first, String key, Object second) {
        return format(lookup(key), new Object[]{first, second});
    }

    /** The application context. */
    public static Context k() {
        return ShellApplication.Companion.getAppContext();
    }

    /** The application itself. */
    public static ShellApplication f() {
        return ShellApplication.Companion.getInstance();
    }

    /** Opens the details of store, passed as the "store_info" extra. */
    public static void s(Activity activity, StoreWIthDistance store) {
        Intent intent = new Intent(activity, StationDetailsActivity.class);
        intent.putExtra("store_info", store);
        activity.startActivity(intent);
    }

    /**
     * Opens the address editor. With fromResult the editor returns "address_updated" to the
     * launcher when saved instead of showing its own confirmation; without a launcher it is
     * started plainly.
     */
    public static void t(Activity activity, boolean fromResult, ActivityResultLauncher<Intent> launcher) {
        ProfileAddressActivity.fromResult = fromResult;
        Intent intent = new Intent(activity, ProfileAddressActivity.class);
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /** Opens the e-mail OTP screen for screenType and email, for a result. */
    public static void w(Activity activity, EmailScreen screenType, String email, boolean verified,
                         ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(activity, EmailOTPActivity.class);
        intent.putExtra("screenType", screenType);
        intent.putExtra("emailAddress", email);
        intent.putExtra("verificationStatus", verified);
        launcher.launch(intent);
    }

    /** The fuel selection step for station; the fragment reads its station from the shared field. */
    public static Fragment x(StoreWIthDistance station) {
        ConfirmFuelSelectionFragment.Companion.setStationInfo(station);
        return new ConfirmFuelSelectionFragment();
    }

    private static String lookup(String key) {
        if (key == null) {
            return "";
        }
        JSONObject table = table();
        if (table != null) {
            Object value = table.opt(key);
            if (value instanceof String) {
                return (String) value;
            }
        }
        return key;
    }

    /** The stored table of the selected country's CMS language ("en" without a selection). */
    private static synchronized JSONObject table() {
        String language = null;
        CountryInformation country = AppPreferences.getSelectedCountry();
        if (country != null) {
            language = country.getSelectedLanguage();
        }
        if (language == null) {
            language = "en";
        }
        String json;
        try {
            AppPreferences.getInstance();
            json = AppPreferences.prefs.getString("app_strings_" + language, null);
        } catch (Exception e) {
            return null;
        }
        if (json == null) {
            return null;
        }
        if (!json.equals(cachedJson)) {
            try {
                cachedTable = new JSONObject(json);
            } catch (JSONException e) {
                cachedTable = null;
            }
            cachedJson = json;
        }
        return cachedTable;
    }

    private static String format(String text, Object[] args) {
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return text;
        }
    }
}
