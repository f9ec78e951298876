/*
 * Handles callbacks for one MapActivity. These are a change notification that refreshes it after a
 * delay when logged in, the cancel and failure outcomes of a location settings request, and the
 * result of a filter screen. A resolvable failure (status 6) launches the resolution with request
 * code 214, status 8502 or a failed launch shows the GPS-required message, and other codes are
 * ignored.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import api.Notifier;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;

public final class MapResultCallback implements Notifier, ActivityResultCallback<ActivityResult>, OnCanceledListener, OnFailureListener {
    public final MapActivity activity;

    public MapResultCallback(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void notifyChanged() {
        BaseActivity activity = this.activity;
        // Only logged-in users get the refresh, posted to the main looper 2500 ms later.
        if (activity.isLoggedIn) {
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityUpdateRunnable(activity, 3), 2500L);
        }
    }

    @Override
    public final void onCanceled() {
        BaseActivity activity = this.activity;
        activity.showMessage(S4_2.p("sh_gps_required", null, 6), false);
    }

    @Override
    public final void onFailure(Exception exception) {
        BaseActivity activity = this.activity;
        // Assumes every failure is an ApiException; any other exception type fails the cast.
        int statusCode = ((ApiException) exception).getStatusCode();
        // 6: resolution required, 8502: location settings cannot be changed
        if (statusCode != 6) {
            if (statusCode == 8502) {
                activity.showMessage(S4_2.p("sh_gps_required", null, 6), false);
                return;
            }
            // Any other status code is ignored without a message.
            return;
        }
        // If launching the resolution throws, the GPS-required message is shown instead.
        try {
            ((ResolvableApiException) exception).startResolutionForResult(activity, 214);
        } catch (Exception resolutionError) {
            activity.showMessage(S4_2.p("sh_gps_required", null, 6), false);
        }
    }

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        MapActivity activity = this.activity;
        // Only a RESULT_OK (-1) result that carries a filter_result extra is acted on.
        if (activityResult.getResultCode() == -1) {
            Intent data = activityResult.getData();
            String stringExtra = data != null ? data.getStringExtra("filter_result") : null;
            if (stringExtra != null) {
                int hashCode = stringExtra.hashCode();
                // Each hash comparison is backed by equals, so only the exact string Success
                // reloads; back and any other value return with no change.
                if (hashCode != -202516509) {
                    if (hashCode == 3015911 && stringExtra.equals("back")) {
                        return;
                    }
                    return;
                } else {
                    // Filters applied: reload the store list from the first page
                    if (stringExtra.equals("Success")) {
                        activity.setupBasicViews();
                        // The page counter and end flag are reset and the list is emptied before
                        // loading, so results start again from page 0 instead of being appended.
                        activity.setCurrentPage(0);
                        activity.setLastPageReached(false);
                        activity.getStoreList2().clear();
                        activity.loadPaginatedStores();
                        return;
                    }
                    return;
                }
            }
        }
    }
}
