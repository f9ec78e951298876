/*
 * Routes any outcome of a rewards API call into one of two LiveData streams of a RewardsViewModel:
 * selector 0 feeds the insurance stream and every other value feeds coupons. Success, failure and
 * server error are posted alike, so observers get all outcomes through the same stream.
 */
package com.cynovia.crm.common.view_models;

import androidx.lifecycle.MutableLiveData;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

public final class RewardsLiveDataDispatcher implements ApiCallback {
    /**
     * 0 picks the insurance stream; any other value, negative included, picks the coupons stream.
     */
    public final int type;
    public final RewardsViewModel viewModel;

    public RewardsLiveDataDispatcher(RewardsViewModel rewardsViewModel, int i) {
        this.type = i;
        this.viewModel = rewardsViewModel;
    }

    @Override // api.ApiCallback
    public final void onSuccess(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                // The stream comes from a getter on each call. If the getter returns null, the
                // response is dropped without notice.
                MutableLiveData insuranceData = this.viewModel.getInsuranceData();
                if (insuranceData != null) {
                    insuranceData.postValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData couponsData = this.viewModel.getCouponsData();
                if (couponsData != null) {
                    // postValue defers delivery to the main thread and keeps only the latest of
                    // several quick posts.
                    couponsData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }

    /**
     * Mirrors onSuccess, so failures reach the same observer as successes.
     */
    @Override // api.ApiCallback
    public final void onFailure(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                MutableLiveData insuranceData = this.viewModel.getInsuranceData();
                if (insuranceData != null) {
                    insuranceData.postValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData couponsData = this.viewModel.getCouponsData();
                if (couponsData != null) {
                    couponsData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }

    /**
     * Server errors take the same route too.
     */
    @Override // api.ApiCallback
    public final void onServerError(ApiResponse apiResponse) {
        switch (this.type) {
            case 0:
                MutableLiveData insuranceData = this.viewModel.getInsuranceData();
                if (insuranceData != null) {
                    insuranceData.postValue(apiResponse);
                    return;
                }
                return;
            default:
                MutableLiveData couponsData = this.viewModel.getCouponsData();
                if (couponsData != null) {
                    couponsData.postValue(apiResponse);
                    return;
                }
                return;
        }
    }
}
