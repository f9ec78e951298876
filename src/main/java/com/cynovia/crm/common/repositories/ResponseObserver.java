package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;
import api.ApiObserver;

/**
 * Rx observer that hands each outcome to the callback: success, server error and failure go to the
 * callback method of the same name, whatever kind is.
 */
public final class ResponseObserver extends ApiObserver {
    public final ApiCallback callback;
    public final int kind;

    public ResponseObserver(ApiCallback apiCallback, int kind) {
        this.callback = apiCallback;
        this.kind = kind;
    }

    @Override
    public void onFailure(ApiResponse apiResponse) {
        this.callback.onFailure(apiResponse);
    }

    @Override
    public void onServerError(ApiResponse apiResponse) {
        this.callback.onServerError(apiResponse);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        this.callback.onSuccess(apiResponse);
    }
}
