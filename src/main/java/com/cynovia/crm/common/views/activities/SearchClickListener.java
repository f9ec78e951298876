package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.payload.BooleanEvent;
import app.ui.binding.BalanceBinding;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;

/**
 * mode 0 goes back, mode 1 clears the search, and any other mode selects the current store.
 */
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
                int screenFlag = SearchActivity.screenFlag;
                com.bumptech.glide.f.s(searchActivity, "this$0");
                searchActivity.onBackPressed();
                return;
            case 1:
                int clearScreenFlag = SearchActivity.screenFlag;
                com.bumptech.glide.f.s(searchActivity, "this$0");
                // BooleanEvent(false) is posted before the search text is cleared.
                A5.d_2.b().e(new BooleanEvent(false));
                BalanceBinding balanceBinding = searchActivity.binding;
                if (balanceBinding != null) {
                    ((AutoCompleteTextView) balanceBinding.balanceCycleText).setText("");
                    return;
                } else {
                    // A missing binding ends in an exception instead of being skipped.
                    com.bumptech.glide.f.J("binding");
                    throw null;
                }
            default:
                int selectScreenFlag = SearchActivity.screenFlag;
                com.bumptech.glide.f.s(searchActivity, "this$0");
                StoreWIthDistance storeWIthDistance = searchActivity.selectedStore;
                // When no store has been selected, the click does nothing.
                if (storeWIthDistance != null) {
                    searchActivity.selectStore(storeWIthDistance);
                    return;
                }
                return;
        }
    }
}
