/*
 * Handles two click actions for DeprecatedOffersFragment, chosen by the action code given at
 * construction. Code 0 schedules a delayed task built from the fragment, and any other code opens
 * OffersFilterActivity from the fragment's host activity.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.views.activities.OffersFilterActivity;

public final class DeprecatedOffersClickListener implements View.OnClickListener {
    public final int action;
    public final DeprecatedOffersFragment fragment;

    public DeprecatedOffersClickListener(DeprecatedOffersFragment offersFragment, int action) {
        this.action = action;
        this.fragment = offersFragment;
    }

    public final void onClick(View view) {
        DeprecatedOffersFragment offersFragment = this.fragment;
        switch (action) {
            case 0: {
                f.s(offersFragment, "this$0");
                // Handler() binds to the looper of the calling thread, here the UI thread running
                // the click, so the task runs there 2000 ms later.
                new Handler().postDelayed(new androidx.camera.camera2.interop.c_2(offersFragment, 25), 2000);
                return;
            }
            default: {
                f.s(offersFragment, "this$0");
                boolean filterApplied = OffersFilterActivity.Companion.getOffersFilterApplied();
                // requireActivity throws if the fragment is no longer attached to an activity.
                Activity requireActivity = offersFragment.requireActivity();
                f.r(requireActivity, "requireActivity(...)");
                Intent intent = new Intent(requireActivity, OffersFilterActivity.class);
                intent.putExtra("from_offers", true);
                requireActivity.startActivity(intent);
                return;
            }
        }
    }
}
