package com.cynovia.crm.common.repositories;

import api.ApiCallback;
import app.navigation.NavigationHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of PartnershipViewModel.checkRedeemable: the reply becomes an ApiResponse for
 * the callback, exactly as in ForwardingResponseCallback (codes 200 through 300 are success). The
 * helper is the view model's redeem-state holder it was started with.
 */
public final class NavigationResponseCallback<T> implements Callback<T> {
    public final NavigationHelper helper;
    public final ApiCallback callback;
    public final int kind;

    public NavigationResponseCallback(NavigationHelper helper, ApiCallback apiCallback, int kind) {
        this.helper = helper;
        this.callback = apiCallback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        ForwardingResponseCallback.dispatch(this.callback, call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable th) {
        this.callback.onFailure(ForwardingResponseCallback.failure(th));
    }
}
