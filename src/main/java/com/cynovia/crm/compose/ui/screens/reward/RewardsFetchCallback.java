/*
 * Serves as the ApiCallback for two different reward requests, chosen by an int variant. With
 * variant 0 each outcome launches the matching BL points action; with any other value it launches
 * the matching catalogue types action. Every handler launches one coroutine in the view model's
 * scope and passes it the view model and the ApiResponse. None of them touches isLoading or any
 * other state directly.
 */
package com.cynovia.crm.compose.ui.screens.reward;

import androidx.lifecycle.ViewModelKt;

import com.cynovia.crm.common.model.ApiResponse;

import api.ApiCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RewardsFetchCallback implements ApiCallback {
    // 0: BL points request, otherwise: catalogue types request
    public final int variant;
    public final com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel viewModel;

    /**
     * The view model comes first, then the variant; 1 and -1 both select the catalogue-types
     * branch, since only 0 has its own case.
     */
    public RewardsFetchCallback(com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel myRewardsViewModel, int i) {
        this.variant = i;
        this.viewModel = myRewardsViewModel;
    }

    @Override // api.ApiCallback
    public final void onFailure(ApiResponse apiResponse) {
        // Each case returns right after launching, so exactly one action starts per callback.
        switch (this.variant) {
            case 0:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetBLPointsOnFailureAction(this.viewModel, apiResponse).invoke(continuation));
                return;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MyRewardsViewModelGetCatalogueTypesOnFailure1(this.viewModel, apiResponse).invoke(continuation));
                return;
        }
    }

    @Override // api.ApiCallback
    public final void onSuccess(ApiResponse apiResponse) {
        switch (this.variant) {
            case 0:
                // The Job returned by launch is dropped, so the caller cannot wait for or cancel
                // the action; it ends only with the view model's scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetBLPointsOnSuccessAction(this.viewModel, apiResponse).invoke(continuation));
                return;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MyRewardsViewModelGetCatalogueTypesOnSuccess1(this.viewModel, apiResponse).invoke(continuation));
                return;
        }
    }

    @Override // api.ApiCallback
    public final void onServerError(ApiResponse apiResponse) {
        switch (this.variant) {
            case 0:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new GetBLPointsOnErrorAction(this.viewModel, apiResponse).invoke(continuation));
                return;
            default:
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new MyRewardsViewModelGetCatalogueTypesOnError1(this.viewModel, apiResponse).invoke(continuation));
                return;
        }
    }
}
