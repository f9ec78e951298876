package com.cynovia.crm.common.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.services.localizeService.LocalizeService;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the CMS strings (the table LocalizeService stores under "app_strings_" + language) in
 * step with the selected country: at start-up and on every reload the strings are downloaded
 * again when the selected language has no stored table, or when the last download
 * ("localize_service_start_time", cleared by the splash on a country change) is missing or more
 * than six hours old. Without a selected country nothing is fetched.
 */
public final class AppBootstrap {

    private static final long STRINGS_VALIDITY_MILLIS = TimeUnit.HOURS.toMillis(6);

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
        if (stored && !stringsExpired()) {
            return;
        }
        Context context = ShellApplication.appContext;
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(LocalizeService.class)
                .addTag("LocalizeWorkManager")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();
        // KEEP: a download already queued or running is not started a second time.
        WorkManager.getInstance(context)
                .beginUniqueWork("LocalizeWorkManager", ExistingWorkPolicy.KEEP, request)
                .enqueue();
    }

    /** True when no download time is stored, it cannot be read, or it is over six hours old. */
    private static boolean stringsExpired() {
        String start = AppPreferences.getString("localize_service_start_time", "");
        if (TextUtils.isEmpty(start)) {
            return true;
        }
        try {
            Date startDate = CommonUtils.timeFormat.parse(start);
            Date now = CommonUtils.timeFormat.parse(CommonUtils.timeFormat.format(new Date()));
            if (startDate == null || now == null) {
                return true;
            }
            return Math.abs(now.getTime() - startDate.getTime()) > STRINGS_VALIDITY_MILLIS;
        } catch (Exception e) {
            return true;
        }
    }
}
