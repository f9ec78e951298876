package com.cynovia.crm.compose.ui.screens.reward;

import androidx.lifecycle.ViewModelKt;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        viewModel.getIsLoadingFlow().setValue(false);
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new MyRewardsViewModelGiftCatalogueOnFailure(viewModel, apiResponse).invoke(continuation)
        );
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The flag is written before the launch, so whatever that call starts already sees
        // the new isLoading value.
        viewModel.getIsLoadingFlow().setValue(loading);
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new MyRewardsViewModelGiftCatalogueOnSuccess(viewModel, apiResponse).invoke(continuation)
        );
    }

    @Override
    public final void onServerError(ApiResponse apiResponse) {
        viewModel.getIsLoadingFlow().setValue(false);
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(viewModel),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                (scope, continuation) -> new MyRewardsViewModelGetGiftCatalogueOnError1(viewModel, apiResponse).invoke(continuation)
        );
    }
}
