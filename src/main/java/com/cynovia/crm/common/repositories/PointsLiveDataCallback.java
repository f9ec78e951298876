/*
 * Feeds the reply of a points request into the pointsLiveData of its PointsHistoryRepo, using
 * postValue so that the handlers may run on any thread.
 */
package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.network.ApiResponseCallback;
import com.cynovia.crm.common.model.ApiResponse;

/**
 * Every branch posts the same value, so all three handlers feed pointsLiveData the same way,
 * whatever kind is.
 */
public final class PointsLiveDataCallback extends ApiResponseCallback {
    public final int kind;
    /**
     * fetchPointsExpiring and fetchPointsExpired both post to this one LiveData. With both
     * requests in flight, an observer sees whichever reply is posted last, and of several posts
     * made before the main thread runs only the latest is kept.
     */
    public final PointsHistoryRepo repository;

    public PointsLiveDataCallback(PointsHistoryRepo pointsHistoryRepo, int kind) {
        this.kind = kind;
        this.repository = pointsHistoryRepo;
    }

    @Override
    public final void handleServerError(ApiResponse apiResponse) {
        // A server error, a success and a failure all arrive as the same kind of value, so
        // observers must read the ApiResponse to tell them apart.
        switch (this.kind) {
            case 0:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
            default:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
        }
    }

    @Override
    public final void handleSuccess(ApiResponse apiResponse) {
        switch (this.kind) {
            case 0:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
            default:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
        }
    }

    @Override
    public final void handleFailure(ApiResponse apiResponse) {
        switch (this.kind) {
            case 0:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
            default:
                this.repository.pointsLiveData.postValue(apiResponse);
                return;
        }
    }
}
