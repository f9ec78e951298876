/*
 * Handles the two card choices on the profile card screen. Action 0 starts the add-card flow as
 * PROFILE_CLUB_FLOW. Every other action shows the physical-card details when a number exists, or
 * else opens card-number entry in PROFILE_PHYSICAL_FLOW with no card.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.enums.PhysicalCardEnum;
import com.cynovia.crm.common.views.activities.onboarding.OBAddCardActivity;

public final class ProfileCardFlowClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileCardFlowActivity activity;

    public ProfileCardFlowClickListener(ProfileCardFlowActivity profileCardFlowActivity, int action) {
        this.action = action;
        this.activity = profileCardFlowActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ProfileCardFlowActivity profileCardFlowActivity = this.activity;
        switch (action) {
            case 0:
                PartnerEnum partnerEnum = PartnerEnum.PROFILE_CLUB_FLOW;
                OBAddCardActivity.launch(profileCardFlowActivity, partnerEnum);
                return;
            default:
                // TextUtils.isEmpty treats null and empty the same, so either one sends the user
                // to card-number entry instead of the detail screen.
                if (!TextUtils.isEmpty(profileCardFlowActivity.getPhysicalCardNum())) {
                    PhysicalCardDetailActivity.start(profileCardFlowActivity, profileCardFlowActivity.getPhysicalCardNum());
                    return;
                }
                PhysicalCardEnum physicalCardEnum = PhysicalCardEnum.PROFILE_PHYSICAL_FLOW;
                Intent intent = new Intent(profileCardFlowActivity, EnterCardNumberActivity.class);
                intent.putExtra("card_flow", physicalCardEnum);
                // The cast picks the putExtra(String, String) overload, which a bare null would
                // make ambiguous, and stores an explicit null card value.
                intent.putExtra("physical_card", (String) null);
                profileCardFlowActivity.startActivity(intent);
                return;
        }
    }
}
