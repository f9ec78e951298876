/*
 * A TimerTask whose run step is chosen by kind. Kind 0 restarts from the splash screen and closes
 * the language activity's task, kind 1 closes the feedback screen, and any other value moves a
 * slider one page on. The target passed in must match the kind, because run casts it.
 */
package com.cynovia.crm.common.views.activities;

import androidx.viewpager2.widget.ViewPager2;

import app.loyalty.SliderViewHolder;
import app.navigation.NavigationHelper;

import java.util.TimerTask;

public final class DelayedActionTask extends TimerTask {
    /**
     * Kind 0 is the language-change restart.
     */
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
                languageActivity = (LanguageActivity) this.target;
                // The splash screen is started before finishAffinity, so a new screen exists when
                // the activities below the language screen in this task are finished.
                NavigationHelper.startSplashActivity(languageActivity);
                languageActivity.finishAffinity();
                return;
            case 1:
                submitFeedbackActivity = (SubmitFeedbackActivity) this.target;
                submitFeedbackActivity.finish();
                return;
            default:
                // Timer runs tasks on its own background thread, so the ViewPager2 change is
                // posted to the activity's UI thread.
                sliderViewHolder = (SliderViewHolder) this.target;
                final SliderViewHolder holder = sliderViewHolder;
                // Moves the slider one page on; its page callback wraps past the last page.
                holder.activity.runOnUiThread(() -> {
                    ViewPager2 pager = (ViewPager2) holder.binding.secondView;
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                });
                return;
        }
    }
}
