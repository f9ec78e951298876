package androidx.camera.core.impl.utils;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.cynovia.crm.common.helper.CachedPromotions;
import com.google.android.material.textfield.TextInputEditText;
import com.cynovia.crm.common.MemberBenifitsActivity;
import com.cynovia.crm.common.enums.PromotionsEnum;
import com.cynovia.crm.common.views.activities.LoginActivity;

import java.util.concurrent.CountDownLatch;

/* Runs one of several deferred actions, selected by the operation code in c. */
public final class a_2 implements Runnable {
    /**
     * Selects which branch run() takes. d is the target and e the argument, cast differently per
     * branch.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public a_2(int operation, Object target, Object argument) {
        this.c = operation;
        this.d = target;
        this.e = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every code not listed here (the app uses 28 and 29) falls to the default
        // branch. That branch expects a LoginActivity and a String, so an unlisted code with other
        // types fails with ClassCastException.
        switch (this.c) {
            case 0:
                // Threads.runOnMainSync: runs the task, then releases the waiting thread.
                ((Runnable) this.d).run();
                ((CountDownLatch) this.e).countDown();
                return;
            case 8:
                ((ResourcesCompat.FontCallback) this.d).onFontRetrieved((Typeface) this.e);
                return;
            case 13:
                final JobService service = (JobInfoSchedulerService) this.d;
                JobParameters jobParameters = (JobParameters) this.e;
                // Passing false tells the job scheduler not to reschedule this job.
                service.jobFinished(jobParameters, false);
                return;
            case 28:
                final MemberBenifitsActivity memberBenifitsActivity = (MemberBenifitsActivity) this.d;
                final rewards.RewardsLoader filterListener = (rewards.RewardsLoader) this.e;
                com.bumptech.glide.f.s(memberBenifitsActivity, "this$0");
                com.bumptech.glide.f.s(filterListener, "$doFilterListener");
                // The list is filled on whatever thread runs this. Only the follow-up below is
                // moved to the activity's UI thread.
                memberBenifitsActivity.getItems().addAll(CachedPromotions.forScreen(PromotionsEnum.MEMBERBENEFITS));
                final Activity activity = filterListener.activity;
                activity.runOnUiThread(new androidx.camera.camera2.interop.c_2(activity, 23));
                return;
            default:
                final LoginActivity loginActivity = (LoginActivity) this.d;
                final String text = (String) this.e;
                ((TextInputEditText) loginActivity.binding.rootView).setText(text);
                return;
        }
    }

    /**
     * Same fields with the arguments in another order. The target must be a Runnable, as the
     * branch for code 0 expects.
     */
    public a_2(Object argument, Runnable target, int operation) {
        this.c = operation;
        this.e = argument;
        this.d = target;
    }
}
