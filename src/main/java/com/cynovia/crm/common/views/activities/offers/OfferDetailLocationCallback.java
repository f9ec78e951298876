package com.cynovia.crm.common.views.activities.offers;

import com.bumptech.glide.f;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.ResourceIds;

import location.GpsFailureListener;
import location.GpsStateListener;

public final class OfferDetailLocationCallback implements GpsStateListener, GpsFailureListener {
    public final OfferDetailActivity activity;

    public OfferDetailLocationCallback(OfferDetailActivity offerDetailActivity) {
        this.activity = offerDetailActivity;
    }

    @Override
    public final void onGpsRequired() {
        int defaultIndex = OfferDetailActivity.DEFAULT_INDEX;
        OfferDetailActivity offerDetailActivity = this.activity;
        f.s(offerDetailActivity, "this$0");
        int value = ResourceIds.value;
        offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
    }

    @Override
    public final void onLocationCheckFailed(Exception exc) {
        int defaultIndex = OfferDetailActivity.DEFAULT_INDEX;
        OfferDetailActivity offerDetailActivity = this.activity;
        f.s(offerDetailActivity, "this$0");
        f.s(exc, "e");
        int statusCode = ((ApiException) exc).b();
        if (statusCode != 6) {
            if (statusCode == 8502) {
                int value = ResourceIds.value;
                offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
                return;
            }
            return;
        }
        try {
            ((ResolvableApiException) exc).c(offerDetailActivity, offerDetailActivity.requestCodeGps);
        } catch (Exception unused) {
            int value = ResourceIds.value;
            offerDetailActivity.showMessage(S4_2.p("sh_gps_required", (Object[]) null, 6), false);
        }
    }
}
