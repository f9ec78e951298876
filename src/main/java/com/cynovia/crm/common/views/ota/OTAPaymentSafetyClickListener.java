/*
 * Handles the buttons of the payment safety fragment, chosen by the action id. Action 0 logs a
 * back-button analytics event and finishes the host activity. Any other id compares the stored OTA
 * tutorial version with the fragment's otaTutorialVersion. On a mismatch, or when nothing is
 * stored, it opens the onboarding walkthrough built from the "general" walkthrough item, but only
 * if that item and its info exist. When the versions match, it starts the OTA base screen and
 * finishes the host.
 */
package com.cynovia.crm.common.views.ota;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.model.payment.walkthrough.WalkthroughItem;
import com.cynovia.crm.common.model.response.walk_through.WalkData;
import com.cynovia.crm.common.views.activities.OnBoardScreenActivity;

import java.util.ArrayList;

/**
 * Click handler of the payment safety screen: 0 closes the screen, other values continue to the tutorial or the OTA flow.
 */
public final class OTAPaymentSafetyClickListener implements View.OnClickListener {
    public final int actionId;
    public final OTAPaymentSafetyFragment fragment;

    public OTAPaymentSafetyClickListener(OTAPaymentSafetyFragment oTAPaymentSafetyFragment, int i) {
        this.actionId = i;
        this.fragment = oTAPaymentSafetyFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        int i = this.actionId;
        OTAPaymentSafetyFragment oTAPaymentSafetyFragment = this.fragment;
        WalkthroughItem walkthroughItem = null;
        switch (i) {
            case 0:
                boolean z = OTAPaymentSafetyFragment.sPinVerified;
                com.bumptech.glide.f.s(oTAPaymentSafetyFragment, "this$0");
                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.PAYMENT_BACK_BUTTON_SAFETY_MESSAGE, null, null, 6);
                Activity activity2 = oTAPaymentSafetyFragment.getActivity();
                if (activity2 != null) {
                    // getActivity() returns null once the fragment is detached, and then the click
                    // does nothing.
                    activity2.finish();
                    return;
                }
                return;
            default:
                boolean z2 = OTAPaymentSafetyFragment.sPinVerified;
                com.bumptech.glide.f.s(oTAPaymentSafetyFragment, "this$0");
                AppPreferences.getInstance().getClass();
                // The null default means a first run has no stored version, and the isEmpty test
                // below treats that as a mismatch.
                String string = AppPreferences.preferences.getString("userotaTutorialVersion", null);
                // The tutorial is shown again only when its stored version differs from the current one
                if (TextUtils.isEmpty(string) || !string.equals(oTAPaymentSafetyFragment.otaTutorialVersion)) {
                    // The host is cast to OTAPaymentSafetyActivity, so any other host type throws
                    // ClassCastException here. Without an attached activity, walkthroughItem stays
                    // null and nothing happens.
                    if (((OTAPaymentSafetyActivity) oTAPaymentSafetyFragment.getActivity()) != null) {
                        walkthroughItem = OTAPaymentSafetyActivity.findWalkthroughItem(oTAPaymentSafetyFragment.walkthroughResponse, "general");
                    }
                    if (walkthroughItem != null) {
                        ArrayList<WalkData> info = walkthroughItem.getInfo();
                        // Without walkthrough info or an attached activity, the click returns
                        // early and the screen stays open.
                        if (info == null || (activity = oTAPaymentSafetyFragment.getActivity()) == null) {
                            return;
                        }
                        String str = oTAPaymentSafetyFragment.otaTutorialVersion;
                        // The walkthrough screen gets the data list and the current version under
                        // ota_version. This listener does not write the stored version itself.
                        Intent putExtra = new Intent(activity, OnBoardScreenActivity.class).putExtra("payment_walkthrough", true);
                        putExtra.putParcelableArrayListExtra("walkThroughData", info);
                        putExtra.putExtra("ota_version", str);
                        activity.startActivity(putExtra);
                        activity.finish();
                        return;
                    }
                    return;
                }
                Activity activity3 = oTAPaymentSafetyFragment.getActivity();
                if (activity3 != null) {
                    // The versions match, so the tutorial is skipped and the OTA flow starts
                    // directly.
                    activity3.startActivity(new Intent(activity3, OTABaseActivity.class));
                }
                // The activity is fetched again instead of reusing activity3, and the finish runs
                // even when the start above was skipped.
                Activity activity4 = oTAPaymentSafetyFragment.getActivity();
                if (activity4 != null) {
                    activity4.finish();
                    return;
                }
                return;
        }
    }
}
