/*
 * Bridges a stream of Boolean values to FilterActivity's confirm button. Each value received is
 * handed to setButtonState together with the button and the activity. Both kind branches run
 * identical steps.
 */
package com.cynovia.crm.common.views.activities;

import android.widget.Button;

import com.bumptech.glide.f;

import java.util.function.Consumer;

public final class FilterConfirmConsumer implements Consumer {
    public final int kind;
    public final FilterActivity filterActivity;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                FilterActivity activity = this.filterActivity;
                // The cast requires every value fed to this consumer to be a Boolean.
                Boolean enabled = (Boolean) obj;
                int initialIndex = FilterActivity.INITIAL_INDEX;
                f.s(activity, "this$0");
                // btnConfirm must be assigned before the first value arrives; a null button ends
                // in a throw rather than a call to setButtonState.
                Button btnConfirm = activity.btnConfirm;
                if (btnConfirm == null) {
                    f.J("btnConfirm");
                    throw null;
                }
                f.p(enabled);
                activity.setButtonState(btnConfirm, activity, enabled);
                return;
            }
            default: {
                // Same steps as kind 0, so the value of kind does not change the outcome.
                FilterActivity activity = this.filterActivity;
                Boolean enabled = (Boolean) obj;
                int initialIndex = FilterActivity.INITIAL_INDEX;
                f.s(activity, "this$0");
                Button btnConfirm = activity.btnConfirm;
                if (btnConfirm == null) {
                    f.J("btnConfirm");
                    throw null;
                }
                f.p(enabled);
                activity.setButtonState(btnConfirm, activity, enabled);
                return;
            }
        }
    }

    public FilterConfirmConsumer(FilterActivity filterActivity, int i) {
        this.kind = i;
        this.filterActivity = filterActivity;
    }
}
