/*
 * Receives a Single's result and ends a loading state on the target chosen by the type code. Type
 * 0 hides a CatalogueActivity's progress bar, and any other type stops a MyRewardsViewModel's
 * loader. The emitted value is ignored. On error, non-zero types still stop the loader.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel;

public final class CatalogueSingleObserver implements SingleObserver<Object> {

    public final Object target;
    public final int type;

    public CatalogueSingleObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onSubscribe(Disposable disposable) { }

    @Override
    public void onSuccess(Object o) {
        switch (type) {
            case 0:
                ((CatalogueActivity) target).hideProgressBar();
                break;
            default:
                ((MyRewardsViewModel)target).stopLoader();
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        switch (type) {
            case 0:
                break;
            default:
                ((MyRewardsViewModel)target).stopLoader();
                break;
        }
    }

}
