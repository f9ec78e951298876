/*
 * Adapts the handle callbacks of an ApiResponseCallback to an ApiCallback. Each ApiResponse is
 * passed on unchanged, on the thread that delivered it. Only the target decides what a server
 * error, a success or a failure does, and this class keeps no state beyond its two final fields.
 */
package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.network.ApiResponseCallback;
import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

/**
 * Maps handleServerError to onServerError, handleSuccess to onSuccess and handleFailure to onFailure
 * on the target. Every branch makes the same call, so kind has no effect, including values above 3.
 */
public final class OTAPaymentRepository extends ApiResponseCallback {
    /**
     * Receives every forwarded response. It is not checked for null, so a null target fails with a
     * NullPointerException at the first response rather than at construction.
     */
    public final ApiCallback target;
    public final int kind;

    public OTAPaymentRepository(ApiCallback apiCallback, int i) {
        this.kind = i;
        this.target = apiCallback;
    }

    /**
     * Server errors keep their own route: they reach onServerError and never onFailure, so a
     * target that wants to treat both alike must do so itself.
     */
    @Override
    public void handleServerError(ApiResponse apiResponse) {
        int i = this.kind;
        ApiCallback apiCallback = this.target;
        switch (i) {
            case 0:
                apiCallback.onServerError(apiResponse);
                return;
            case 1:
                apiCallback.onServerError(apiResponse);
                return;
            case 2:
                apiCallback.onServerError(apiResponse);
                return;
            case 3:
                apiCallback.onServerError(apiResponse);
                return;
            default:
                apiCallback.onServerError(apiResponse);
                return;
        }
    }

    /**
     * Called once per reply. No copy is made, so the target sees the very same ApiResponse object.
     */
    @Override
    public void handleSuccess(ApiResponse apiResponse) {
        int i = this.kind;
        ApiCallback apiCallback = this.target;
        switch (i) {
            case 0:
                apiCallback.onSuccess(apiResponse);
                return;
            case 1:
                apiCallback.onSuccess(apiResponse);
                return;
            case 2:
                apiCallback.onSuccess(apiResponse);
                return;
            case 3:
                apiCallback.onSuccess(apiResponse);
                return;
            default:
                apiCallback.onSuccess(apiResponse);
                return;
        }
    }

    /**
     * Failures stay failures on the target, and nothing here retries the call or alters the
     * response.
     */
    @Override
    public void handleFailure(ApiResponse apiResponse) {
        int i = this.kind;
        ApiCallback apiCallback = this.target;
        switch (i) {
            case 0:
                apiCallback.onFailure(apiResponse);
                return;
            case 1:
                apiCallback.onFailure(apiResponse);
                return;
            case 2:
                apiCallback.onFailure(apiResponse);
                return;
            case 3:
                apiCallback.onFailure(apiResponse);
                return;
            default:
                apiCallback.onFailure(apiResponse);
                return;
        }
    }
}
