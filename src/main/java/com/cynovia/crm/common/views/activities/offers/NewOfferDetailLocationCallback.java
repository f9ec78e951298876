/*
 * Handles a cancelled or failed Play services task for NewOfferDetailActivity, with one object
 * serving as both listeners. Cancellation and status code 8502 show the message built from the
 * "sh_gps_required" key. Status code 6 starts the resolution carried by the exception, and any
 * other status code is ignored without feedback.
 */
package com.cynovia.crm.common.views.activities.offers;

import com.bumptech.glide.f;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class NewOfferDetailLocationCallback implements OnCanceledListener, OnFailureListener {
    public final NewOfferDetailActivity activity;

    public NewOfferDetailLocationCallback(NewOfferDetailActivity newOfferDetailActivity) {
        this.activity = newOfferDetailActivity;
    }

    @Override
    public final void onCanceled() {
        NewOfferDetailActivity newOfferDetailActivity = this.activity;
        f.s(newOfferDetailActivity, "this$0");
        // This is the same message used for status 8502 and for a resolution that fails to start,
        // so the user sees one message however the check ends without a result.
        newOfferDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
    }

    @Override
    public final void onFailure(Exception exc) {
        NewOfferDetailActivity newOfferDetailActivity = this.activity;
        f.s(newOfferDetailActivity, "this$0");
        f.s(exc, "e");
        // The listener expects an ApiException. Status 6 is CommonStatusCodes.RESOLUTION_REQUIRED,
        // which arrives as a ResolvableApiException, and the cast below relies on that.
        int statusCode = ((ApiException) exc).getStatusCode();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                        newOfferDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
                return;
            }
            return;
        }
        // Uses the activity's REQUEST_CHECK_SETTINGS. If this call throws, the user gets the GPS message
        // instead.
        try {
            ((ResolvableApiException) exc).startResolutionForResult(newOfferDetailActivity, newOfferDetailActivity.getREQUEST_CHECK_SETTINGS());
        } catch (Exception unused) {
                newOfferDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
        }
    }
}
