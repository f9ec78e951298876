/*
 * Acts as an androidx Observer. When a ProfileConfigResponse arrives, it stores the response as
 * JSON in shared preferences under profileconfig and hands it to AppUtils.saveProfileConfigMap. It
 * then posts an ApiResultHolder with code profile_config_fetched on the default EventBus so that
 * subscribers learn the config is ready. Values of any other type, including null, are ignored.
 */
package com.cynovia.crm.india.views.activities;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.model.response.ProfileConfigResponse;

import org.greenrobot.eventbus.EventBus;

import app.payload.ApiResultHolder;

public final class ProfileConfigObserver implements Observer {
    // 0: India dashboard, otherwise: Indonesia dashboard
    public final int variant;
    public final BaseActivity activity;

    public ProfileConfigObserver(com.cynovia.crm.common.base.BaseActivity baseActivity, int variant) {
        this.variant = variant;
        this.activity = baseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Both variants run identical steps; the variant only picks which copy runs.
        switch (this.variant) {
            case 0:
                if (obj instanceof ProfileConfigResponse) {
                    ProfileConfigResponse profileConfigResponse = (ProfileConfigResponse) obj;
                    // Called only for its effect before the static preferences field is read; its
                    // return value is dropped.
                    AppPreferences.getInstance();
                    // apply writes to disk asynchronously, so the event below may be posted before
                    // the value is persisted.
                    AppPreferences.preferences.edit().putString("profileconfig", new Gson().toJson(profileConfigResponse)).apply();
                    AppUtils.saveProfileConfigMap(profileConfigResponse);
                    ApiResultHolder apiResultHolder = new ApiResultHolder();
                    apiResultHolder.code = "profile_config_fetched";
                    // Posted last, so any subscriber that reads the preference or the saved map
                    // already sees the new config in memory.
                    EventBus.getDefault().post(apiResultHolder);
                    return;
                }
                return;
            default:
                if (obj instanceof ProfileConfigResponse) {
                    ProfileConfigResponse profileConfigResponse2 = (ProfileConfigResponse) obj;
                    AppPreferences.getInstance();
                    AppPreferences.preferences.edit().putString("profileconfig", new Gson().toJson(profileConfigResponse2)).apply();
                    AppUtils.saveProfileConfigMap(profileConfigResponse2);
                    ApiResultHolder apiResultHolder2 = new ApiResultHolder();
                    apiResultHolder2.code = "profile_config_fetched";
                    EventBus.getDefault().post(apiResultHolder2);
                    return;
                }
                return;
        }
    }
}
