package com.cynovia.crm.common.views.activities.onboarding;

import androidx.lifecycle.LiveData;

import api.Notifier;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

/**
 * The single target serves two unrelated interfaces. notifyChanged casts it to
 * OBCardMigrationWebView and onSuccess casts it to y4.k, so calling the other method fails the
 * cast.
 */
public final class CardMigrationCallback implements Notifier, z1.f {
    public final Object target;

    public CardMigrationCallback(Object obj) {
        this.target = obj;
    }

    public static final void reloadCardMigrationData(OBCardMigrationWebView oBCardMigrationWebView) {
        com.bumptech.glide.f.s(oBCardMigrationWebView, "this$0");
        BaseViewModel baseViewModel = oBCardMigrationWebView.viewModel;
        // With no view model, nothing is reloaded and nothing is reported.
        if (baseViewModel == null) {
            return;
        }
        LiveData webContentDetail2 = baseViewModel.getWebContentDetail2("loyaltyinfo");
        OBCardMigrationWebView$loadCardMigrationData$1 callback =
                new OBCardMigrationWebView$loadCardMigrationData$1(oBCardMigrationWebView);
        webContentDetail2.observe(oBCardMigrationWebView, new FunctionObserver(callback, 6));
    }

    public static final void forwardResult(y4.k function1, Object obj) {
        com.bumptech.glide.f.s(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final void notifyChanged() {
        reloadCardMigrationData((OBCardMigrationWebView) target);
    }

    @Override
    public final void onSuccess(Object obj) {
        forwardResult((y4.k) target, obj);
    }
}
