/*
 * Routes clicks from the fuelling-completed screen by the action id given at construction: 0 goes
 * to the dashboard home, and any other id opens the details of the activity's transaction in
 * REGULAR mode.
 */
package com.cynovia.crm.common.views.ota;

import android.view.View;

import com.cynovia.crm.common.helper.CountryNavigation;
import com.cynovia.crm.common.views.activities.newtranscation.TransactionDetailActivity;

/**
 * Click handler shared by the buttons of the fuelling-completed screen; {@code actionId} selects the button.
 */
public final class OTAFuelingCompletedClickListener implements View.OnClickListener {
    public final int actionId;
    public final OTAFuelingCompletedActivity activity;

    public OTAFuelingCompletedClickListener(OTAFuelingCompletedActivity otaFuelingCompletedActivity, int i) {
        this.actionId = i;
        this.activity = otaFuelingCompletedActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        OTAFuelingCompletedActivity oTAFuelingCompletedActivity = this.activity;
        switch (i) {
            case 0:
                com.bumptech.glide.f.s(oTAFuelingCompletedActivity, "this$0");
                CountryNavigation.goToDashboardHome(oTAFuelingCompletedActivity);
                return;
            default:
                com.bumptech.glide.f.s(oTAFuelingCompletedActivity, "this$0");
                // txnId is read from the activity at click time, so the value held when the button
                // is pressed is the one used.
                TransactionDetailActivity.start(oTAFuelingCompletedActivity, oTAFuelingCompletedActivity.txnId, "REGULAR");
                return;
        }
    }
}
