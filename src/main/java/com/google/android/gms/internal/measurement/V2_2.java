package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.repositories.ResponseObserver;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import api.ApiCallback;
import io.reactivex.rxjava3.core.Observable;

/**
 * The app's small shared helpers for preferences, analytics parameter keys and API calls.
 */
public final class V2_2 {

    private V2_2() {
    }

    /** Stores value under key in prefs. */
    public static void o(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored boolean under key, or def. */
    public static boolean u(String key, boolean def) {
        return AppPreferences.getBoolean(key, def);
    }

    /** Parameter key number index of event. */
    public static String f(FirebaseEvent event, int index) {
        List<String> params = event.getParams();
        com.bumptech.glide.f.p(params);
        return params.get(index);
    }

    /** Puts value under key in map and returns parameter key number index of event. */
    public static <V> String g(Map<String, V> map, String key, V value, FirebaseEvent event, int index) {
        map.put(key, value);
        return f(event, index);
    }

    /** text lower-cased in the default locale; the two labels name the checked expressions. */
    public static String h(String localeLabel, String text, String resultLabel) {
        Locale locale = Locale.getDefault();
        com.bumptech.glide.f.r(locale, localeLabel);
        String lower = text.toLowerCase(locale);
        com.bumptech.glide.f.r(lower, resultLabel);
        return lower;
    }

    /** Runs the API call and hands its outcome to callback; kind selects the observer's handling. */
    public static void t(ApiCallback callback, int kind, Observable<?> observable) {
        observable.subscribe(new ResponseObserver(callback, kind));
    }
}
