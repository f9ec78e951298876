/*
 * Serves LoginActivity in two roles around picking a phone number hint. As an OnSuccessListener,
 * it wraps the PendingIntent from a successful task and launches it through the activity's
 * intentSenderLauncher. As the ActivityResultCallback for that launch, it reads the chosen number,
 * rebuilds it with the activity's country code, records an analytics parameter and posts the
 * result to the main thread.
 */
package com.cynovia.crm.common.views.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.ApiException;
import com.cynovia.crm.common.firebase.FirebaseEvent;

import com.google.android.gms.tasks.OnSuccessListener;

public final class LoginResultCallback implements ActivityResultCallback, OnSuccessListener {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        String str;
        ActivityResult activityResult = (ActivityResult) obj;
        int i = LoginActivity.REQUEST_CODE_LOGIN;
        LoginActivity loginActivity = this.activity;
        // -1 is Activity.RESULT_OK; a cancelled result or one without data is ignored.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            Intent data = activityResult.getData();
            try {
                str = loginActivity.hintClient.getPhoneNumberFromIntent(data);
            } catch (ApiException unused) {
                // An ApiException counts as no number, so nothing further happens.
                str = null;
            }
            if (str != null) {
                // The first countryCodeLength - 1 characters of the hint are dropped before
                // countryCode2 is prefixed. With a length of 3, for example, the first two
                // characters go.
                String phoneNumber = loginActivity.countryCode2 + str.substring(loginActivity.countryCodeLength - 1);
                // Stores "auto" under the first parameter key of the PhoneNumberFilled event in
                // the activity's cachedValues.
                String str3 = (String) FirebaseEvent.PhoneNumberFilled.getParameterKeys().get(0);
                loginActivity.cachedValues.put(str3, "auto");
                // The number is delivered through the main looper after a 200 ms delay rather than
                // handled in place.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.camera.core.impl.utils.a_2(29, loginActivity, phoneNumber), 200L);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int i = LoginActivity.REQUEST_CODE_LOGIN;
        LoginActivity loginActivity = this.activity;
        // The success result must be a PendingIntent; it becomes an IntentSenderRequest whose
        // outcome returns through onActivityResult above.
        IntentSenderRequest build = new IntentSenderRequest.Builder((PendingIntent) obj).build();
        loginActivity.intentSenderLauncher.launch(build);
    }
}
