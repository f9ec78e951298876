package com.cynovia.crm.common.repositories;

import com.cynovia.crm.common.model.ApiResponse;
import com.cynovia.crm.common.network.NoConnectivityException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import api.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Invocation;
import retrofit2.Response;

/**
 * Retrofit callback that turns the reply into an ApiResponse and hands it to the callback, the
 * same way ApiObserver does for Rx calls: codes 200 through 300 go to onSuccess; any other code
 * has its error body parsed into the call's response type and goes to onServerError, or to
 * onFailure when that body does not parse; a call that fails without a reply goes to onFailure.
 */
public final class ForwardingResponseCallback<T> implements Callback<T> {
    public final ApiCallback callback;
    public final int kind;

    public ForwardingResponseCallback(ApiCallback apiCallback, int kind) {
        this.callback = apiCallback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dispatch(this.callback, call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable th) {
        this.callback.onFailure(failure(th));
    }

    /** The ApiResponse for a call that ended with an error and no reply. */
    static ApiResponse failure(Throwable th) {
        ApiResponse apiResponse = new ApiResponse();
        if (th instanceof NoConnectivityException) {
            apiResponse.setResponseCode(((NoConnectivityException) th).getErrorCode());
        } else {
            apiResponse.setResponseCode(0);
        }
        apiResponse.setError(th);
        return apiResponse;
    }

    static void dispatch(ApiCallback callback, Call<?> call, Response<?> response) {
        int code = response.code();
        if (code >= 200 && code <= 300) {
            callback.onSuccess(new ApiResponse(code, response.body(), null, null, response));
            return;
        }
        Object parsed = null;
        ApiResponse failed = null;
        try {
            String errorBody = response.errorBody() != null ? response.errorBody().string() : null;
            Type type = responseType(call);
            if (errorBody != null && type != null) {
                parsed = new com.google.gson.Gson().fromJson(errorBody, type);
            }
        } catch (Exception e) {
            failed = new ApiResponse();
            if (e instanceof NoConnectivityException) {
                failed.setResponseCode(((NoConnectivityException) e).getErrorCode());
            } else {
                failed.setResponseCode(code);
            }
            failed.setError(e);
        }
        if (parsed != null) {
            callback.onServerError(new ApiResponse(code, parsed, null, null, response));
            return;
        }
        if (failed == null) {
            failed = new ApiResponse();
            failed.setResponseCode(0);
        }
        callback.onFailure(failed);
    }

    /** T of the Call&lt;T&gt; the interface method returns, read from the request's Invocation tag. */
    static Type responseType(Call<?> call) {
        Invocation invocation = call.request().tag(Invocation.class);
        if (invocation == null) {
            return null;
        }
        Type returnType = invocation.method().getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            return ((ParameterizedType) returnType).getActualTypeArguments()[0];
        }
        return null;
    }
}
