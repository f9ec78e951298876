/*
 * Handles the two buttons of the remove-card screen. Action 0 closes the screen. Every other
 * action needs both a physical card number and country information. With both, it hides the bottom
 * balance view and asks the card-details view model to delete the card, then passes the response
 * to RemoveCardResponseHandler through FunctionObserver. If either is missing, the tap does
 * nothing.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.model.response.country.info.CountryInformation;
import com.cynovia.crm.common.view_models.BaseViewModel;
import com.cynovia.crm.common.views.activities.offers.FunctionObserver;

import app.ui.binding.BalanceBinding;
import app.ui.binding.TrophyProgressBinding;

public final class RemoveCardClickListener implements View.OnClickListener {
    public final int action;
    public final RemoveCardActivity activity;

    public RemoveCardClickListener(RemoveCardActivity removeCardActivity, int action) {
        this.action = action;
        this.activity = removeCardActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RemoveCardActivity removeCardActivity = this.activity;
        switch (action) {
            case 0:
                removeCardActivity.finish();
                return;
            default:
                // Checked first so no view changes without a number; TextUtils.isEmpty treats null
                // as empty.
                if (TextUtils.isEmpty(removeCardActivity.getPhysicalCardNum())) {
                    return;
                }
                if (removeCardActivity.getCountryInformation() != null) {
                    BalanceBinding balanceBinding = removeCardActivity.binding;
                    // The view is hidden before the request starts, so it stays hidden while the
                    // delete call is pending.
                    BaseActivity.hideView(((TrophyProgressBinding) balanceBinding.cardBalanceBottomView).getRoot(), false);
                    BaseViewModel baseViewModel = removeCardActivity.getCardDetailsViewModel();
                    String str = removeCardActivity.getPhysicalCardNum();
                    CountryInformation countryInformation = removeCardActivity.getCountryInformation();
                    // The brand name goes with the "delete" action. The result is observed against
                    // this activity, so RemoveCardResponseHandler runs only while it is
                    // alive.
                    baseViewModel.physicalCardAction2(str, "delete", countryInformation != null ? countryInformation.getBrandname() : null).observe(removeCardActivity, new FunctionObserver(new RemoveCardResponseHandler(removeCardActivity), 12));
                    return;
                }
                return;
        }
    }
}
