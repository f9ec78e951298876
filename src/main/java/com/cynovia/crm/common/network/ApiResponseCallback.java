package com.cynovia.crm.common.network;

import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.repositories.ForwardingResponseCallback;

import api.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's Retrofit callback base: the reply is turned into an ApiResponse the same way
 * ForwardingResponseCallback does it, then handed to handleServerError, handleSuccess or
 * handleFailure. It is raw so that one subclass serves calls of any response type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ApiResponseCallback implements Callback {

    /** The reply's outcomes routed to the three handlers. */
    private final ForwardingResponseCallback forwarding = new ForwardingResponseCallback(new ApiCallback() {
        @Override
        public void onFailure(ApiResponse apiResponse) {
            handleFailure(apiResponse);
        }

        @Override
        public void onServerError(ApiResponse apiResponse) {
            handleServerError(apiResponse);
        }

        @Override
        public void onSuccess(ApiResponse apiResponse) {
            handleSuccess(apiResponse);
        }
    }, 0);

    /** The server answered with an error code and a parsable error body. */
    public abstract void handleServerError(ApiResponse apiResponse);

    /** The server answered with a code from 200 through 300. */
    public abstract void handleSuccess(ApiResponse apiResponse);

    /** The call failed without a usable reply. */
    public abstract void handleFailure(ApiResponse apiResponse);

    @Override
    public void onResponse(Call call, Response response) {
        forwarding.onResponse(call, response);
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        forwarding.onFailure(call, th);
    }
}
