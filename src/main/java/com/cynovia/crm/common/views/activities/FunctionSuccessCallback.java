package com.cynovia.crm.common.views.activities;

import android.app.Activity;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;

import functions.UnaryFunction;
import listeners.SuccessListener;

/**
 * Adapts a UnaryFunction to SuccessListener. Every type behaves the same way and passes the result
 * to the function unchanged.
 */
public final class FunctionSuccessCallback implements SuccessListener {
    public final UnaryFunction callback;
    public final int type;

    public FunctionSuccessCallback(UnaryFunction function, int type) {
        this.type = type;
        this.callback = function;
    }

    @Override
    public final void onSuccess(Object result) {
        int type = this.type;
        UnaryFunction function = this.callback;
        // The cases differ only in which activity class field they read before forwarding the
        // result.
        switch (type) {
            case 0:
                int defaultResult = EditNumberOTPActivity.DEFAULT_RESULT;
                f.s(function, "$tmp0");
                function.invoke(result);
                return;
            case 1:
                StoreResponse storeResponse = MapActivity.storeResponse;
                f.s(function, "$tmp0");
                function.invoke(result);
                return;
            default:
                Activity activity = OTPActivity.activeInstance;
                f.s(function, "$tmp0");
                function.invoke(result);
                return;
        }

     }
}
