package com.cynovia.crm.common.views.activities;

import app.loyalty.SliderViewHolder;
import app.navigation.NavigationHelper;

import java.util.TimerTask;

public final class DelayedActionTask extends TimerTask {
    public static final int DEFAULT_KIND = 0;
    public final int kind;
    public final Object target;

    public DelayedActionTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LanguageActivity languageActivity;
        SubmitFeedbackActivity submitFeedbackActivity;
        SliderViewHolder sliderViewHolder;
        switch (this.kind) {
            case 0:
                int i = SplashActivity.DEFAULT_INDEX;
                languageActivity = (LanguageActivity) this.target;
                NavigationHelper.startSplashActivity(languageActivity);
                languageActivity.finishAffinity();
                return;
            case 1:
                submitFeedbackActivity = (SubmitFeedbackActivity) this.target;
                submitFeedbackActivity.finish();
                return;
            default:
                sliderViewHolder = (SliderViewHolder) this.target;
                sliderViewHolder.activity.runOnUiThread(new androidx.camera.camera2.interop.c_2(sliderViewHolder, 28));
                return;
        }
    }
}
