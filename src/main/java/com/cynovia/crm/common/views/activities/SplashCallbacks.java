/*
 * Receives two kinds of callback for SplashActivity. As a Notifier, it asks for a CMS token when
 * the splash view model holds no response yet. As a Boolean activity-result callback, it shows a
 * short toast with the text for sh_notification_permission_denied when the result is false.
 */
package com.cynovia.crm.common.views.activities;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;

import api.Notifier;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.view_models.SplashViewModel;

public final class SplashCallbacks implements ActivityResultCallback<Boolean>, Notifier {
    public final SplashActivity activity;

    public SplashCallbacks(SplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void notifyChanged() {

        int defaultIndex = SplashActivity.DEFAULT_INDEX;
        SplashActivity activity = this.activity;
        f.s(activity, "this$0");
        SplashViewModel splashViewModel = activity.splashViewModel;
        LiveData splashDataLiveData;
        ApiResponse response;
        // A missing view model, a missing LiveData or an unset value all count as no response.
        // Each of these cases leads to generateCmsToken.
        if (splashViewModel != null && (splashDataLiveData = splashViewModel.splashData) != null) {
            response = (ApiResponse) splashDataLiveData.getValue();
        } else {
            response = null;
        }
        // When a response is already present, nothing is requested, so repeated notifications do
        // not ask for a new token.
        if (response == null) {
            activity.generateCmsToken("YOUR_CMS_API_KEY", "YOUR_CMS_API_SECRET", "master");
        }
    }

    @Override
    public final void onActivityResult(Boolean result) {

        Boolean isGranted = result;
        int defaultIndex = SplashActivity.DEFAULT_INDEX;
        SplashActivity activity = this.activity;
        f.s(activity, "this$0");
        // A true result does nothing. Unboxing means a null result would throw
        // NullPointerException here.
        if (!isGranted) {
            Toast.makeText(activity, S4_2.p("sh_notification_permission_denied", null, 6), Toast.LENGTH_SHORT).show();
        }
    }
}
