/*
 * Forwards every checked-state change of the terms checkboxes to the activity so it can
 * re-evaluate the accept button; the index picks a switch branch, but all three paths make the
 * same call.
 */
package com.cynovia.crm.common.views.activities.tnc_registration;

import android.widget.CompoundButton;

public final class TncCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final TncActivity activity;

    public final int index;

    public TncCheckedChangeListener(TncActivity activity, int n) {
        this.index = n;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.index) {
            case 0:
                this.activity.updateAcceptButton();
                return;
            case 1:
                this.activity.updateAcceptButton();
                return;
        }
        this.activity.updateAcceptButton();
    }
}
