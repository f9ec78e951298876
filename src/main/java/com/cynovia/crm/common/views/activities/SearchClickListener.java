/*
 * Handles three kinds of click on SearchActivity, chosen by the mode fixed at construction. Mode 0
 * goes back, mode 1 empties the search text view, and any other mode selects the activity's
 * current store.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.payload.AdapterEventBus;
import app.ui.binding.BalanceBinding;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;

import org.greenrobot.eventbus.EventBus;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;
    public final int mode;
    public SearchClickListener(SearchActivity searchActivity, int mode) {
        this.mode = mode;
        this.activity = searchActivity;
    }
    @Override
    public final void onClick(android.view.View view) {
        int mode = this.mode;
        SearchActivity searchActivity = this.activity;
        switch (mode) {
            case 0:
                com.bumptech.glide.f.s(searchActivity, "this$0");
                searchActivity.onBackPressed();
                return;
            case 1:
                com.bumptech.glide.f.s(searchActivity, "this$0");
                // AdapterEventBus(false) is posted before the search text is cleared.
                EventBus.getDefault().post(new AdapterEventBus(false));
                // A null binding ends in an exception after the event has already been posted.
                BalanceBinding balanceBinding = searchActivity.binding;
                if (balanceBinding != null) {
                    ((AutoCompleteTextView) balanceBinding.balanceCycleText).setText("");
                    return;
                } else {
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
            default:
                com.bumptech.glide.f.s(searchActivity, "this$0");
                // With no selected store, the click does nothing.
                StoreWIthDistance storeWIthDistance = searchActivity.getSelectedStore();
                if (storeWIthDistance != null) {
                    searchActivity.selectStore(storeWIthDistance);
                    return;
                }
                return;
        }
    }
}
