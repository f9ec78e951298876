package com.cynovia.crm.common.repositories;

import api.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of the base view model's calls: the reply becomes an ApiResponse for the
 * callback, exactly as in ForwardingResponseCallback (codes 200 through 300 are success).
 */
public final class RetrofitCallback<T> implements Callback<T> {
    public final ApiRepository repository;
    public final ApiCallback callback;
    public final int kind;

    public RetrofitCallback(ApiRepository apiRepository, ApiCallback apiCallback, int kind) {
        this.repository = apiRepository;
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
