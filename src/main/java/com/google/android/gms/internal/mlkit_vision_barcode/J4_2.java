package com.google.android.gms.internal.mlkit_vision_barcode;

import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.repositories.ForwardingResponseCallback;

import api.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback base: the reply is turned into an ApiResponse the same way
 * ForwardingResponseCallback does it, then handed to a (server error), b (success) or c (failure).
 * It is raw so that one subclass serves calls of any response type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class J4_2 implements Callback {

    /** The reply's outcomes routed to a, b and c. */
    private final ForwardingResponseCallback forwarding = new ForwardingResponseCallback(new ApiCallback() {
        @Override
        public void onFailure(ApiResponse apiResponse) {
            c(apiResponse);
        }

        @Override
        public void onServerError(ApiResponse apiResponse) {
            a(apiResponse);
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            b(apiResponse);
        }
    }, 0);

    /** The server answered with an error code and a parsable error body. */
    public abstract void a(ApiResponse apiResponse);

    /** The server answered with a code from 200 through 300. */
    public abstract void b(ApiResponse apiResponse);

    /** The call failed without a usable reply. */
    public abstract void c(ApiResponse apiResponse);

    @Override
    public void onResponse(Call call, Response response) {
        forwarding.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        forwarding.onFailure(call, th);
    }
}
