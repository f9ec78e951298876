package com.cynovia.crm.common.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.services.localizeService.LocalizeService;

/**
 * Keeps the CMS strings (the table LocalizeService stores under "app_strings_" + language) in
 * step with the selected country: at start-up and on every reload the strings are downloaded
 * again when the selected language has no stored table, or when the last download time
 * ("localize_service_start_time", cleared by the splash on a country change) is missing. Without a
 * selected country nothing is fetched.
 */
public final class AppBootstrap {

    private static volatile AppBootstrap instance;

    private AppBootstrap() {
    }

    public static AppBootstrap getInstance() {
        AppBootstrap current = instance;
        if (current == null) {
            synchronized (AppBootstrap.class) {
                current = instance;
                if (current == null) {
                    current = new AppBootstrap();
                    instance = current;
                }
            }
        }
        return current;
    }

    /** Called once when the application starts. */
    public void initialize() {
        // The store behind AppPreferences' static helpers is made by its first instance.
        AppPreferences.getInstance();
        reload();
    }

    /** Called after a language change and after new strings arrived. */
    public void reload() {
        CountryInformation country = AppPreferences.getSelectedCountry();
        if (country == null) {
            return;
        }
        String language = country.getSelectedLanguage(false);
        if (language == null) {
            language = "en";
        }
        boolean stored = !TextUtils.isEmpty(AppPreferences.getString("app_strings_" + language, null));
        if (stored && !TextUtils.isEmpty(AppPreferences.getString("localize_service_start_time", ""))) {
            return;
        }
        Context context = ShellApplication.appContext;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalizeService.class)
                .addTag("LocalizeWorkManager")
                .build();
        // KEEP: a download already queued or running is not started a second time.
        WorkManager.getInstance(context)
                .beginUniqueWork("LocalizeWorkManager", ExistingWorkPolicy.KEEP, request)
                .enqueue();
    }
}
