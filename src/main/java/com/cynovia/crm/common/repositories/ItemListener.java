package com.cynovia.crm.common.repositories;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiObserver;

/**
 * Rx observer of LoginViewModel.loadWalkThroughDetails: every outcome (success, server error,
 * failure) is posted to the repository's otpLiveData, which the view model wires to loginResult;
 * the walkthrough screens hide their loader on each reply and build pages only from a 200 body.
 */
public final class ItemListener extends ApiObserver {
    public final LoginRepository repository;
    public final int kind;

    public ItemListener(LoginRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    private void post(ApiResponse apiResponse) {
        MutableLiveData<ApiResponse> liveData = this.repository.getOtpLiveData();
        if (liveData != null) {
            liveData.postValue(apiResponse);
        }
    }

    @Override
    public void onFailure(ApiResponse apiResponse) {
        post(apiResponse);
    }

    @Override
    public void onServerError(ApiResponse apiResponse) {
        post(apiResponse);
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        post(apiResponse);
    }
}
