/*
 * Handles a cancelled or failed Play services task for OfferDetailActivity. Cancellation or status
 * 8502 shows the "sh_gps_required" message, status 6 starts the exception's resolution, and any
 * other code is ignored.
 */
package com.cynovia.crm.common.views.activities.offers;

import com.bumptech.glide.f;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class OfferDetailLocationCallback implements OnCanceledListener, OnFailureListener {
    public final OfferDetailActivity activity;

    public OfferDetailLocationCallback(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public final void onCanceled() {
        OfferDetailActivity offerDetailActivity = this.activity;
        f.s(offerDetailActivity, "this$0");
        offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
    }

    @Override
    public final void onFailure(Exception exc) {
        OfferDetailActivity offerDetailActivity = this.activity;
        f.s(offerDetailActivity, "this$0");
        f.s(exc, "e");
        // Status 6 is CommonStatusCodes.RESOLUTION_REQUIRED and arrives as a
        // ResolvableApiException, which the cast below needs.
        int statusCode = ((ApiException) exc).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                        offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
                return;
            }
            return;
        }
        // The resolution result comes back to the activity's onActivityResult under
        // getRequestCodeGps(). If starting the resolution throws, the GPS message is shown
        // instead.
        try {
            ((ResolvableApiException) exc).startResolutionForResult(offerDetailActivity, offerDetailActivity.getRequestCodeGps());
        } catch (Exception unused) {
                offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
        }
    }
}
