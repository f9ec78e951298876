/*
 * Waits the given number of milliseconds with one-second ticks that do nothing, then opens the OTA
 * error info screen through AppUtils for the InfoActivity it was built with.
 */
package com.cynovia.crm.singapore.views.activities;

import android.os.CountDownTimer;

import com.cynovia.crm.common.helper.AppUtils;

public final class InfoCountDownTimer extends CountDownTimer {

    public final InfoActivity activity;

    public InfoCountDownTimer(InfoActivity infoActivity, long milliseconds) {
        super(milliseconds, 1000L);
        this.activity = infoActivity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        AppUtils.openOtaErrorInfo(this.activity, null);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
