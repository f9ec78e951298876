/*
 * Writes each API callback result straight into a single MutableLiveData, treating success,
 * failure and server error the same way. The mode set at construction chooses postValue or
 * setValue for every write.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import api.ApiCallback;
import com.cynovia.crm.common.model.ApiResponse;

public final class LiveDataResponsePoster implements ApiCallback {

    // 0 posts the response, any other value sets it directly
    public final int mode;

    /**
     * Each callback uses this holder without a null check, so a null holder makes every callback
     * throw NullPointerException.
     */
    public final MutableLiveData liveData;

    public LiveDataResponsePoster(MutableLiveData mutableLiveData, int mode) {
        this.mode = mode;
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onServerError(ApiResponse response) {
        int currentMode = this.mode;
        MutableLiveData mutableLiveData = this.liveData;
        switch (currentMode) {
            case 0:
                // postValue works from any thread but coalesces, so only the last of several quick
                // posts reaches observers.
                mutableLiveData.postValue(response);
                return;
            default:
                // setValue dispatches at once and must be called on the main thread; LiveData
                // throws if it is called from a background thread.
                mutableLiveData.setValue(response);
                return;
        }
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        int currentMode = this.mode;
        MutableLiveData mutableLiveData = this.liveData;
        switch (currentMode) {
            case 0:
                mutableLiveData.postValue(response);
                return;
            default:
                mutableLiveData.setValue(response);
                return;
        }
    }

    @Override
    public final void onFailure(ApiResponse response) {
        int currentMode = this.mode;
        MutableLiveData mutableLiveData = this.liveData;
        switch (currentMode) {
            case 0:
                mutableLiveData.postValue(response);
                return;
            default:
                mutableLiveData.setValue(response);
                return;
        }
    }
}
