package com.cynovia.crm.compose.ui.screens.reward;

import androidx.lifecycle.ViewModelKt;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

import kotlin.reflect.jvm.internal.Y_2;

/**
 * One callback type serves two requests, and variant picks which handler each result goes to. Any
 * value other than 0 is treated as the catalogue types request, so a new request kind needs its
 * own case in all three methods.
 */
public final class RewardsFetchCallback implements ApiCallback {
    // 0: BL points request, otherwise: catalogue types request
    public final int variant;
    public final com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel viewModel;

    /**
     * The arguments come in the order view model, then variant, which is the reverse of how the
     * fields are declared.
     */
    public RewardsFetchCallback(com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel myRewardsViewModel, int i) {
        this.variant = i;
        this.viewModel = myRewardsViewModel;
    }

    @Override // api.ApiCallback
    public final void onFailure(ApiResponse apiResponse) {
        switch (this.variant) {
            case 0:
                // All three methods pass the view model's scope and the response to Y_2.s the same
                // way, differing only in the handler class. Keep the switches in step when adding
                // a variant.
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getBLPoints$1$onFailure$1(apiResponse, this.viewModel, null), 3);
                return;
            default:
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getCatalogueTypes$1$onFailure$1(apiResponse, this.viewModel, null), 3);
                return;
        }
    }

    @Override // api.ApiCallback
    public final void onSuccess(ApiResponse apiResponse) {
        switch (this.variant) {
            case 0:
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getBLPoints$1$onSuccess$1(apiResponse, this.viewModel, null), 3);
                return;
            default:
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getCatalogueTypes$1$onSuccess$1(apiResponse, this.viewModel, null), 3);
                return;
        }
    }

    @Override // api.ApiCallback
    public final void onError(ApiResponse apiResponse) {
        switch (this.variant) {
            case 0:
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getBLPoints$1$onError$1(apiResponse, this.viewModel, null), 3);
                return;
            default:
                Y_2.s(ViewModelKt.getViewModelScope(this.viewModel), null, null, new MyRewardsViewModel$getCatalogueTypes$1$onError$1(apiResponse, this.viewModel, null), 3);
                return;
        }
    }
}
