package com.cynovia.crm.compose.ui.screens.reward;

import androidx.lifecycle.ViewModelKt;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

import kotlin.reflect.jvm.internal.Y_2;

public final class GiftCatalogueCallback implements ApiCallback {
    public final MyRewardsViewModel viewModel;
    public final boolean loading;

    public GiftCatalogueCallback(MyRewardsViewModel viewModel, boolean loading) {
        this.viewModel = viewModel;
        this.loading = loading;

    }


    /**
     * Failure and error always clear isLoading. Success instead sets it to the value given to the
     * constructor.
     */
    @Override
    public final void onFailure(ApiResponse apiResponse) {
        viewModel.isLoading = false;
        Y_2.s(
                ViewModelKt.getViewModelScope(viewModel),
                null,
                null,
                new MyRewardsViewModel$getGiftCatalogue$1$onFailure$1(apiResponse, viewModel, null),
                3
        );
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The flag is written before Y_2.s is called, so whatever that call starts already sees
        // the new isLoading value.
        viewModel.isLoading = loading;
        Y_2.s(
                ViewModelKt.getViewModelScope(viewModel),
                null,
                null,
                new MyRewardsViewModel$getGiftCatalogue$1$onSuccess$1(apiResponse, viewModel, null),
                3
        );
    }

    @Override
    public final void onError(ApiResponse apiResponse) {
        viewModel.isLoading = false;
        Y_2.s(
                ViewModelKt.getViewModelScope(viewModel),
                null,
                null,
                new MyRewardsViewModel$getGiftCatalogue$1$onError$1(apiResponse, viewModel, null),
                3
        );
    }
}
