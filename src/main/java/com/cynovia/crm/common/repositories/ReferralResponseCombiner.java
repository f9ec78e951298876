/*
 * Merges a referral message response and a referral code response into one ReferralResponse as an
 * RxJava BiFunction. It reports the outcome to the callback and then returns the merged object.
 */
package com.cynovia.crm.common.repositories;

import com.bumptech.glide.f;
import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.model.response.referral.ReferralMessageResponse;
import com.cynovia.crm.common.model.response.referral.ReferralResponse;
import com.cynovia.crm.common.view_models.ViewModelErrorRouter;

import api.ApiCallback;

import io.reactivex.rxjava3.functions.BiFunction;

import retrofit2.Response;

public final class ReferralResponseCombiner implements BiFunction<Object, Object, Object> {
    public final ApiCallback callback;

    public ReferralResponseCombiner(ViewModelErrorRouter viewModelErrorRouter) {
        this.callback = viewModelErrorRouter;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Response response = (Response) obj;
        Response response2 = (Response) obj2;
        f.s(response, "msgRes");
        f.s(response2, "codeRes");
        ReferralResponse referralResponse = new ReferralResponse();
        // Success needs HTTP 200 on the message response, plus a code response body that has both
        // a customer and a status. The code response's own HTTP status is not checked.
        if (response.code() == 200
                && response2.body() != null && ((ReferralResponse) response2.body()).getCustomer() != null
                && ((ReferralResponse) response2.body()).getStatus() != null) {
            Object body = response2.body();
            f.p(body);
            // The code response body itself is reused and changed: it takes the message body's
            // data, or null when there is none. Setting its status again from that same body
            // leaves the status as it was.
            referralResponse = (ReferralResponse) body;
            ReferralMessageResponse referralMessageResponse = (ReferralMessageResponse) response.body();
            referralResponse.setData(referralMessageResponse != null ? referralMessageResponse.getData() : null);
            ReferralResponse referralResponse2 = (ReferralResponse) response2.body();
            referralResponse.setStatus(referralResponse2 != null ? referralResponse2.getStatus() : null);
            this.callback.onSuccess(new ApiResponse(response2.code(), referralResponse, null, null, null));
        } else {
            // On failure the callback gets an empty ReferralResponse carrying the code response's
            // HTTP code, and that same empty object is returned.
            this.callback.onFailure(new ApiResponse(response2.code(), referralResponse, null, null, null));
        }
        return referralResponse;
    }
}
