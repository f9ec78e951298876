/*
 * Starts background API loading by handing its options to APIService through a static Intent and
 * then enqueuing a one-time WorkManager job for that service.
 */
package com.cynovia.crm.common.services;

import android.app.Activity;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.f;

public abstract class ApiWorkScheduler {

    public static void enqueueApiWork(Activity activity, boolean loadProfile, boolean loadPromosAndTarget, boolean needToSaveCoupon, String storeId, boolean inAppNotification) {
        f.s(activity, "activity");

        Intent intent = new Intent();
        intent.putExtra("loadProfile", loadProfile);
        intent.putExtra("loadPromosAndTarget", loadPromosAndTarget);
        intent.putExtra("storeId", storeId);
        intent.putExtra("needToSaveCoupon", needToSaveCoupon);
        // inAppNotification is stored under the loyalty_detail_info key, not under its own name.
        intent.putExtra("loyalty_detail_info", inAppNotification);

        // Set before the job is enqueued and overwritten on each call, so the stored options are
        // always those of the latest call.
        APIService.requestIntent = intent;

        // The job waits until a connected network is available.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(APIService.class)
                .addTag("APIsWorkManager")
                .setConstraints(constraints)
                .build();

        // REPLACE under the unique name means a new call cancels and replaces any queued or
        // running job of that name instead of adding a second one.
        WorkManager.getInstance(activity).beginUniqueWork("APIsWorkManager", ExistingWorkPolicy.REPLACE, request).enqueue();
    }
}
