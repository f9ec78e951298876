/*
 * Lets a Kotlin one-argument function act as a Play services task success listener. The stored
 * type picks a branch, and each branch reads a static field of an activity before calling the
 * function.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Activity;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a one-argument function to a task OnSuccessListener. Every type behaves the same way and
 * passes the result to the function unchanged.
 */
public final class FunctionSuccessCallback implements OnSuccessListener {
    /**
     * Invoked with the task's result each time onSuccess fires.
     */
    public final Function1 callback;
    public final int type;

    public FunctionSuccessCallback(Function1 function, int type) {
        this.type = type;
        this.callback = function;
    }

    @Override
    public final void onSuccess(Object result) {
        int type = this.type;
        Function1 function = this.callback;
        switch (type) {
            case 0:
                int defaultResult = EditNumberOTPActivity.DEFAULT_RESULT;
                f.s(function, "$tmp0");
                // The result is typed only as Object, so the function must accept whatever type
                // the task produces.
                function.invoke(result);
                return;
            case 1:
                // The branches differ only in which activity's static field they read into a
                // local.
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
