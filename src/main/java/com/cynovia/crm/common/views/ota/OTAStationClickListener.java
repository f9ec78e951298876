package com.cynovia.crm.common.views.ota;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click handler of the station screen: 0 opens the app's system settings, other values close the screen.
 */
public final class OTAStationClickListener implements View.OnClickListener {
    public final int actionId;
    public final OTAStationFragment fragment;

    /**
     * 0 opens the system settings; every other id closes the screen.
     */
    public OTAStationClickListener(OTAStationFragment oTAStationFragment, int i) {
        this.actionId = i;
        this.fragment = oTAStationFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        OTAStationFragment oTAStationFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = OTAStationFragment.DEFAULT_VALUE;
                com.bumptech.glide.f.s(oTAStationFragment, "this$0");
                // The package in this URI is fixed, so the page shown does not depend on the
                // running app's own id.
                oTAStationFragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.cynovia.sitibv.shellgoplusindia")));
                return;
            default:
                int i3 = OTAStationFragment.DEFAULT_VALUE;
                com.bumptech.glide.f.s(oTAStationFragment, "this$0");
                // A detached fragment has no activity, so nothing is closed.
                Activity activity = oTAStationFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
        }
    }
}
