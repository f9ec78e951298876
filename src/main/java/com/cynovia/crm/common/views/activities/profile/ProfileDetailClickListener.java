/*
 * Handles clicks on the profile detail screen, with the branch chosen by the type code fixed when
 * the listener is built. Types 0 and 1 both dismiss the activity's dialog. Any other type sends a
 * customer update that blanks the address through the config view model and observes the reply
 * with the address-delete callback.
 */
package com.cynovia.crm.common.views.activities.profile;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.commonModel.RootCustomer;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ProfileDetailClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; every value other than 0 and 1 falls to the address-clearing
     * branch.
     */
    public final int type;
    public final ProfileDetailActivity activity;

    public ProfileDetailClickListener(ProfileDetailActivity profileDetailActivity, int i) {
        this.type = i;
        this.activity = profileDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ProfileDetailActivity profileDetailActivity = this.activity;
                f.s(profileDetailActivity, "this$0");
                Dialog dialog = profileDetailActivity.dialogBuilder;
                // dialogBuilder is read straight from the activity, so a click before it is
                // assigned reaches the else branch, which ends in a thrown exception rather than a
                // dismiss.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                } else {
                    f.J("dialogBuilder");
                    throw null;
                }
            case 1:
                ProfileDetailActivity profileDetailActivity2 = this.activity;
                f.s(profileDetailActivity2, "this$0");
                Dialog dialog2 = profileDetailActivity2.dialogBuilder;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                } else {
                    f.J("dialogBuilder");
                    throw null;
                }
            default:
                ProfileDetailActivity profileDetailActivity3 = this.activity;
                f.s(profileDetailActivity3, "this$0");
                // The request map holds only the address key with an empty value, so the update
                // sends a blank address and nothing else.
                RootCustomer customer = AppUtils.buildCustomerRequest(MapsKt.linkedMapOf(new Pair<>("address", "")), null, true, null, 10);
                LiveData data = profileDetailActivity3.getConfigViewModel().updateCustomer2(customer);
                // The activity is the lifecycle owner, so the delete callback gets results only
                // while the screen is active and is removed when it is destroyed.
                data.observe(profileDetailActivity3, new FunctionObserver(new ProfileDetailAddressDeleteCallback(profileDetailActivity3), 13));
                return;
        }
    }
}
