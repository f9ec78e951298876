/*
 * Adapts one stored object to two callback interfaces: as a Notifier it reloads the "loyaltyinfo"
 * web content for an OBCardMigrationWebView, and as a Play Services OnSuccessListener it hands the
 * task result to a Kotlin function.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import androidx.lifecycle.LiveData;

import api.Notifier;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.functions.Function1;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

/**
 * The single target serves two unrelated interfaces. notifyChanged casts it to
 * OBCardMigrationWebView and onSuccess casts it to Function1, so calling the other method fails the
 * cast.
 */
public final class CardMigrationCallback implements Notifier, OnSuccessListener {
    public final Object target;

    public CardMigrationCallback(Object obj) {
        this.target = obj;
    }

    /**
     * Does nothing when the screen has no view model; otherwise it requests the content again and
     * observes the new LiveData with the screen as lifecycle owner, passing results to
     * OBCardMigrationWebViewLoadCardMigrationData1 through FunctionObserver code 6.
     */
    public static final void reloadCardMigrationData(OBCardMigrationWebView oBCardMigrationWebView) {
        com.bumptech.glide.f.s(oBCardMigrationWebView, "this$0");
        BaseViewModel baseViewModel = oBCardMigrationWebView.viewModel;
        if (baseViewModel == null) {
            return;
        }
        LiveData webContentDetail2 = baseViewModel.getWebContentDetail2("loyaltyinfo");
        OBCardMigrationWebViewLoadCardMigrationData1 callback =
                new OBCardMigrationWebViewLoadCardMigrationData1(oBCardMigrationWebView);
        webContentDetail2.observe(oBCardMigrationWebView, new FunctionObserver(callback, 6));
    }

    /**
     * Passes the success result on unchanged; the function's return value is ignored.
     */
    public static final void forwardResult(Function1 function1, Object obj) {
        com.bumptech.glide.f.s(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final void notifyChanged() {
        reloadCardMigrationData((OBCardMigrationWebView) target);
    }

    @Override
    public final void onSuccess(Object obj) {
        forwardResult((Function1) target, obj);
    }
}
