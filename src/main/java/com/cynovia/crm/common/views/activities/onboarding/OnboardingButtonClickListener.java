/*
 * Handles the two onboarding buttons, choosing the branch by the action number given at
 * construction. Action 0 looks at the first item of the activity's abConfigResponse. It opens
 * either the attach-card info web view or the add-card screen, and both carry the activity's
 * partnerType. Every other action opens the partner-code screen for ON_BOARD_PARTNER, or else goes
 * back. The listener keeps no state of its own and reads the activity's fields only when clicked,
 * so it sees changes made after construction.
 */
package com.cynovia.crm.common.views.activities.onboarding;

import android.content.Intent;
import android.view.View;

import com.cynovia.crm.common.helper.CommonNavigation;
import com.cynovia.crm.common.enums.PartnerEnum;
import com.cynovia.crm.common.model.response.config.AbConfigResponse;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;

import java.util.List;

public final class OnboardingButtonClickListener implements View.OnClickListener {
    /**
     * 0 selects the config-driven card path; every other value, negatives included, selects the
     * partner-or-back path.
     */
    public final int action;
    public final UnifiedOnBoardingActivity activity;

    public OnboardingButtonClickListener(UnifiedOnBoardingActivity unifiedOnBoardingActivity, int action) {
        this.action = action;
        this.activity = unifiedOnBoardingActivity;
    }

    @Override
    public final void onClick(View view) {
        PartnerEnum partnerEnum;
        PartnerEnum partnerEnum2;
        switch (this.action) {
            case 0:
                // Read at click time, so a null abConfigResponse sends the user straight to the
                // add-card screen.
                AbConfigResponse abConfigResponse = this.activity.abConfigResponse;
                if (abConfigResponse != null) {
                    List<DataItem> data = abConfigResponse.getData();
                    if (data != null && !data.isEmpty()) {
                        // A null or empty list falls through to the add-card path.
                        DataItem dataItem = data.get(0);
                        // Only the first list item is consulted, and later items never affect the
                        // choice. A null at any level from item to abconfig to its data, or a
                        // false flag, leads to the add-card launch below.
                        if (dataItem != null) {
                            Abconfig abconfig = dataItem.getAbconfig();
                            if (abconfig != null) {
                                ConfigData data2 = abconfig.getData();
                                if (data2 != null) {
                                    if (data2.fetchKShowAttachCardInfoPage()) {
                                        partnerEnum2 = this.activity.partnerType;
                                        Intent intent = new Intent(this.activity, OBCardMigrationWebView.class);
                                        // Java enums are Serializable, so the partner type travels
                                        // as a Serializable extra under the key "partnerType".
                                        intent.putExtra("partnerType", partnerEnum2);
                                        this.activity.startActivity(intent);
                                        // Returning here stops the add-card launch below from also
                                        // running.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // Without the attach-card info page, go straight to adding a card
                UnifiedOnBoardingActivity unifiedOnBoardingActivity2 = this.activity;
                partnerEnum2 = unifiedOnBoardingActivity2.partnerType;
                OBAddCardActivity.launch(unifiedOnBoardingActivity2, partnerEnum2);
                return;
            default:
                partnerEnum = this.activity.partnerType;
                partnerEnum2 = PartnerEnum.ON_BOARD_PARTNER;
                // For ON_BOARD_PARTNER, CommonNavigation.openPartnerCode is called with the partner
                // type and false rather than going back. Every other partner just goes back.
                if (partnerEnum == partnerEnum2) {
                    UnifiedOnBoardingActivity unifiedOnBoardingActivity3 = this.activity;
                    int defaultCode = OBPartnerCodeActivity.DEFAULT_CODE;
                    CommonNavigation.openPartnerCode(unifiedOnBoardingActivity3, partnerEnum2, false);
                    return;
                }
                this.activity.onBackPressed();
                return;
        }
    }
}
