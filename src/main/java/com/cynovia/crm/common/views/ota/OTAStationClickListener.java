/*
 * Handles the buttons of a station fragment: action 0 sends the user to this app's page in the
 * system settings, and any other action id finishes the host activity if one is attached.
 */
package com.cynovia.crm.common.views.ota;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Click handler of the station screen: 0 opens the app's system settings, other values close the screen.
 */
public final class OTAStationClickListener implements View.OnClickListener {
    public final int actionId;
    public final Fragment fragment;

    public OTAStationClickListener(Fragment oTAStationFragment, int i) {
        this.actionId = i;
        this.fragment = oTAStationFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        Fragment oTAStationFragment = this.fragment;
        switch (i) {
            case 0:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch expects an attached fragment.
                com.bumptech.glide.f.s(oTAStationFragment, "this$0");
                // The app's own details page in the system settings.
                oTAStationFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + oTAStationFragment.requireContext().getPackageName())));
                return;
            default:
                com.bumptech.glide.f.s(oTAStationFragment, "this$0");
                Activity activity = oTAStationFragment.getActivity();
                // A detached fragment has no activity, and the click then does nothing.
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
