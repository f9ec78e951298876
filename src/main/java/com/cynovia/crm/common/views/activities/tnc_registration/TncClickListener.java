/*
 * Handles the two buttons of the terms screen: index 0 accepts, and any other index acts as back.
 * Accepting takes one of two paths, chosen by checking the static TncActivity.tncAccepted against
 * Boolean.TRUE. One path sends the three consent flags through the view model and passes the
 * result to TncCustomerUpdateListener. The other marks the terms as accepted, opens registration
 * or login depending on TncActivity.tncShown, and finishes the terms screen.
 */
package com.cynovia.crm.common.views.activities.tnc_registration;

import android.view.View;

import androidx.lifecycle.LiveData;

import com.bumptech.glide.f;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.view_models.EmptyViewModel;
import com.cynovia.crm.common.views.activities.LoginActivity;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;
import com.cynovia.crm.common.views.activities.register.RegistrationActivity;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class TncClickListener
implements View.OnClickListener {
    public final int index;
    public final TncActivity activity;

    public TncClickListener(TncActivity tncActivity, int n) {
        this.index = n;
        this.activity = tncActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                if (f.c(TncActivity.tncAccepted, Boolean.TRUE)) {
                    // Existing customer: send the accepted consents to the backend
                    LinkedHashMap map = MapsKt.linkedMapOf(new Pair<>("age_consent", "1"), new Pair<>("goplus_tnc", "1"),
                            new Pair<>("app_privacy_policy", "1"));
                    // The consent map goes through AppUtils.buildCustomerRequest, and observing
                    // with the activity as lifecycle owner limits delivery of the result to the
                    // screen's lifetime.
                    LiveData data = this.activity.getViewModel()
                            .updateCustomer2(AppUtils.buildCustomerRequest(map, null, false, null, 14));
                    TncCustomerUpdateListener observer = new TncCustomerUpdateListener(this.activity);
                    data.observe(this.activity, new FunctionObserver((kotlin.jvm.functions.Function1) observer, 16));
                } else {
                    // The flag is static, so it stays set for later TncActivity instances in the
                    // same process.
                    TncActivity.tncAccepted = true;
                    if (TncActivity.tncShown) {
                        RegistrationActivity.Companion.start(this.activity, false);
                    } else {
                        LoginActivity.start(this.activity, false);
                    }
                    // Finishing removes the terms screen from the back stack, so going back from
                    // the next screen does not return here.
                    this.activity.finish();
                }
                return;
            }
        }
        this.activity.onBackPressed();
    }
}
