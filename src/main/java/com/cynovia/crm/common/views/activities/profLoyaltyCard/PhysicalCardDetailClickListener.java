/*
 * Routes the two buttons of the physical-card detail screen. Both act only when the activity's
 * cardNumber is non-empty; otherwise a tap does nothing. Action 0 opens RemoveCardActivity. Every
 * other action opens EnterCardNumberActivity in PROFILE_PHYSICAL_FLOW with the current number as
 * physical_card.
 */
package com.cynovia.crm.common.views.activities.profLoyaltyCard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.enums.PhysicalCardEnum;

public final class PhysicalCardDetailClickListener implements View.OnClickListener {
    public final int action;
    public final PhysicalCardDetailActivity activity;

    public PhysicalCardDetailClickListener(PhysicalCardDetailActivity physicalCardDetailActivity, int action) {
        this.action = action;
        this.activity = physicalCardDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PhysicalCardDetailActivity physicalCardDetailActivity = this.activity;
        switch (action) {
            case 0:
                // TextUtils.isEmpty counts null as empty, so a missing number and a blank one both
                // block the remove screen.
                if (!TextUtils.isEmpty(physicalCardDetailActivity.cardNumber)) {
                    physicalCardDetailActivity.startActivity(new Intent(physicalCardDetailActivity, RemoveCardActivity.class));
                    return;
                }
                return;
            default:
                if (!TextUtils.isEmpty(physicalCardDetailActivity.cardNumber)) {
                    String cardNumber = physicalCardDetailActivity.cardNumber;
                    PhysicalCardEnum physicalCardEnum = PhysicalCardEnum.PROFILE_PHYSICAL_FLOW;
                    Intent intent = new Intent(physicalCardDetailActivity, EnterCardNumberActivity.class);
                    intent.putExtra("card_flow", physicalCardEnum);
                    // The current number is sent under physical_card, while
                    // ProfileCardFlowClickListener sends null under the same key when no card
                    // exists.
                    intent.putExtra("physical_card", cardNumber);
                    physicalCardDetailActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
