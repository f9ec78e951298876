package com.cynovia.crm.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.cynovia.crm.common.crmModel.commonModel.Customer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import app.navigation.NavigationHelper;

/**
 * The biometric credential of the signed-in customer: the encrypted payment PIN that a biometric
 * prompt unlocks in place of typing the PIN (stored by the PIN screens, sent as the PIN by the
 * biometric payment flows). Credentials of every customer who enabled biometrics on this device
 * are kept in one map in the encrypted AppPreferences store, keyed by customer id: "id_v2" holds a
 * credential in the current format, the bare "id" one saved before the PIN migration (see
 * PaymentPinViewModel.checkMigration). The token / session value of this class is the current
 * customer's credential; an empty one means biometrics are not set up.
 */
public final class AuthSession {
    static final String CREDENTIALS_KEY = "biometric_credentials";
    static final String V2_SUFFIX = "_v2";

    /** The shared session; all instances read and write the same store. */
    public static AuthSession instance = new AuthSession(null);
    /** The same shared session under the name some screens use. */
    public static final AuthSession INSTANCE = instance;
    /** The repository view of the shared session (credentials map, biometric credential). */
    public static final AuthSession authSessionRepository = instance;
    /** Hands out the shared session through getSharedHelper(). */
    public static final NavigationHelper navigationHelper = NavigationHelper.SESSION_PROVIDER;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public AuthSession getInstance() {
            return AuthSession.getInstance();
        }
    }

    /** The context is not kept: the store is the app-wide AppPreferences. */
    public AuthSession(Context context) {
    }

    public static AuthSession getInstance() {
        if (instance == null) {
            instance = new AuthSession(null);
        }
        return instance;
    }

    public AuthSession getSession() {
        return this;
    }

    private static String currentCustomerId() {
        AppPreferences.getInstance();
        if (AppPreferences.prefs == null) {
            return null;
        }
        Customer customer = AppPreferences.getCustomer();
        return customer != null ? customer.getUserId() : null;
    }

    /** Every stored credential by customer key, or null when the store cannot be read. */
    public Map<String, String> getCredentials() {
        AppPreferences.getInstance();
        if (AppPreferences.prefs == null) {
            return null;
        }
        String json = AppPreferences.prefs.getString(CREDENTIALS_KEY, null);
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
            } catch (Exception ignored) {
                map = null;
            }
        }
        return map != null ? map : new HashMap<>();
    }

    public void saveCredentials(Map<String, String> credentials) {
        AppPreferences.getInstance();
        if (AppPreferences.prefs == null) {
            return;
        }
        AppPreferences.prefs.edit().putString(CREDENTIALS_KEY, new Gson().toJson(credentials)).apply();
    }

    /** The credentials map, keyed by customer id (a bare id marks one not yet migrated). */
    public Map<String, String> getExistingCustomerIds() {
        return getCredentials();
    }

    /** The current customer's credential: the migrated one first, else the one from before. */
    public String getBiometricCredential() {
        String customerId = currentCustomerId();
        Map<String, String> credentials = getCredentials();
        if (customerId == null || credentials == null) {
            return null;
        }
        String value = credentials.get(customerId + V2_SUFFIX);
        return !TextUtils.isEmpty(value) ? value : credentials.get(customerId);
    }

    /**
     * Stores the current customer's credential in the current format and drops the one from
     * before; an empty value removes it. Nothing is stored without a signed-in customer.
     */
    public void storeBiometricKey(String key) {
        String customerId = currentCustomerId();
        Map<String, String> credentials = getCredentials();
        if (customerId == null || credentials == null) {
            return;
        }
        credentials.remove(customerId);
        if (TextUtils.isEmpty(key)) {
            credentials.remove(customerId + V2_SUFFIX);
        } else {
            credentials.put(customerId + V2_SUFFIX, key);
        }
        saveCredentials(credentials);
    }

    public String getToken() {
        return getBiometricCredential();
    }

    public void setToken(String token) {
        storeBiometricKey(token);
    }

    public String getTokenString() {
        return getBiometricCredential();
    }

    /** Keeps the credential the PIN migration returned. */
    public void saveTokenString(String token) {
        storeBiometricKey(token);
    }

    public String getSessionToken() {
        return getBiometricCredential();
    }

    public String getSessionValue() {
        return getBiometricCredential();
    }

    /** The signed-in mobile number (saved at login under "mobileNumber"). */
    public String getMobileNumber() {
        AppPreferences.getInstance();
        return AppPreferences.prefs != null ? AppPreferences.prefs.getString("mobileNumber", "") : "";
    }

    /**
     * Ends the session for the given flow. SIGN_OUT with notify posts the app's "logout" event,
     * on which the open screen logs out on the server, resets analytics and restarts at the
     * splash screen. Stored biometric credentials stay, keyed by customer, for the next sign-in.
     */
    public void clearSessionData(AuthFlow flow, boolean notify) {
        if (flow == AuthFlow.SIGN_OUT && notify) {
            EventBus.getDefault().post("logout");
        }
    }
}
