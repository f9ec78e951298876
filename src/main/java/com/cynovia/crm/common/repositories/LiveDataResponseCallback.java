/*
 * Routes an API reply into one of three LiveData fields of a ResponseHolder, chosen by kind: 0
 * picks resultLiveData, 1 picks updateLiveData and any other value picks failureLiveData.
 * onServerError, onSuccess and onFailure all route the same way, so the observer receives the bare
 * ApiResponse and must tell the outcomes apart from its content. When the chosen field is null the
 * reply is dropped without any error.
 */
package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

import api.ApiObserver;

import com.cynovia.crm.common.model.ApiResponse;

public final class LiveDataResponseCallback extends ApiObserver {
    public final ResponseHolder holder;
    /**
     * Fixed at construction and used by all three callbacks to pick the target field.
     */
    public final int kind;

    public LiveDataResponseCallback(ResponseHolder responseHolder, int i) {
        this.kind = i;
        this.holder = responseHolder;
    }

    @Override
    public void onServerError(ApiResponse apiResponse) {
        // Kind 0 uses postValue, which may be called from any thread and hands the value to the
        // main thread. Kinds 1 and up use setValue, which LiveData allows only on the main thread,
        // so those callbacks must arrive there.
        int i = this.kind;
        ResponseHolder responseHolder = this.holder;
        switch (i) {
            case 0:
                MutableLiveData mutableLiveData = responseHolder.resultLiveData;
                if (mutableLiveData != null) {
                    // If several postValue calls happen before the main thread runs, LiveData
                    // delivers only the last of them.
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = responseHolder.updateLiveData;
                if (mutableLiveData2 != null) {
                    mutableLiveData2.setValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = responseHolder.failureLiveData;
                if (mutableLiveData3 != null) {
                    mutableLiveData3.setValue(apiResponse);
                    return;
                }
                return;
        }
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        // Routing here matches onServerError, so a success with kind 5, for example, still lands
        // in failureLiveData.
        int i = this.kind;
        ResponseHolder responseHolder = this.holder;
        switch (i) {
            case 0:
                MutableLiveData mutableLiveData = responseHolder.resultLiveData;
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = responseHolder.updateLiveData;
                if (mutableLiveData2 != null) {
                    mutableLiveData2.setValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = responseHolder.failureLiveData;
                if (mutableLiveData3 != null) {
                    mutableLiveData3.setValue(apiResponse);
                    return;
                }
                return;
        }
    }

    @Override
    public void onFailure(ApiResponse apiResponse) {
        // Routing matches again, so a failed call made with kind 0 still lands in resultLiveData
        // next to the successful ones.
        int i = this.kind;
        ResponseHolder responseHolder = this.holder;
        switch (i) {
            case 0:
                MutableLiveData mutableLiveData = responseHolder.resultLiveData;
                if (mutableLiveData != null) {
                    mutableLiveData.postValue(apiResponse);
                    return;
                }
                return;
            case 1:
                MutableLiveData mutableLiveData2 = responseHolder.updateLiveData;
                if (mutableLiveData2 != null) {
                    mutableLiveData2.setValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData mutableLiveData3 = responseHolder.failureLiveData;
                if (mutableLiveData3 != null) {
                    mutableLiveData3.setValue(apiResponse);
                    return;
                }
                return;
        }
    }
}
