package com.cynovia.crm.common.views.activities;

import androidx.lifecycle.Observer;

import com.cynovia.crm.common.base.BaseActivity;

/**
 * Observer of ExclusiveOffersActivity's subscription call: once the answer arrives (kind 2), the
 * loader shown by loadOffers is hidden again.
 */
public final class OffersObserver implements Observer<Object> {

    private final ExclusiveOffersActivity activity;
    private final int kind;

    public OffersObserver(ExclusiveOffersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object result) {
        if (kind == 2) {
            BaseActivity.showProgress(activity.progressLayout, true);
        }
    }
}
