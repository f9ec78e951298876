/*
 * Handles results returned to CatalogueRedeemActivity from two launched screens, chosen by the
 * type code. Type 0 reads the "order_result" extra: "success" sets result code 999 and closes,
 * "error" passes the "error_code" extra on as the result code and closes, and "back" closes
 * without setting a result. Any other type reads "address_updated": "success" opens the order
 * overview for the static selectedReward with the static points total, and "back" closes. Only
 * RESULT_OK results with a recognised status have any effect, and anything else leaves the
 * activity open.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

public final class RedeemResultCallback implements ActivityResultCallback {

    public final CatalogueRedeemActivity activity;
    public final int type;

    public RedeemResultCallback(CatalogueRedeemActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (type) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent loadingIntent = activityResult.getData();
                    // A missing data intent is treated like a missing status, and the status
                    // switch is skipped.
                    String status = loadingIntent != null ? loadingIntent.getStringExtra("order_result") : null;
                    if (status != null) {
                        switch (status) {
                            case "success":
                                Intent returnIntent = new Intent();
                                activity.setResult(999, returnIntent);
                                activity.finish();
                                break;
                            case "error":
                                // If the extra is absent, the result code becomes 0, the value of
                                // Activity.RESULT_CANCELED.
                                int errorCode = loadingIntent.getIntExtra("error_code", 0);
                                activity.setResult(errorCode, new Intent());
                                activity.finish();
                                break;
                            // Closing without setResult leaves the caller with whatever result was
                            // last set, RESULT_CANCELED by default.
                            case "back":
                                activity.finish();
                                break;
                        }
                    }
                }
                break;
            default:
                ActivityResult addressResult = (ActivityResult) result;
                if (addressResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = addressResult.getData();
                    String status = data != null ? data.getStringExtra("address_updated") : null;
                    if (status != null) {
                        switch (status) {
                            case "success":
                                RewardList rewardList = CatalogueRedeemActivity.selectedReward;
                                // Nothing happens when no reward is selected. A null name,
                                // description or type is replaced with an empty string before the
                                // call.
                                if (rewardList != null) {
                                    String rewardName = rewardList.getName() != null ? rewardList.getName() : "";
                                    int quantity = rewardList.getQuantity();
                                    String rewardDescription = rewardList.getDescription() != null ? rewardList.getDescription() : "";
                                    String rewardType = rewardList.getType() != null ? rewardList.getType() : "";
                                    PumpAndOrderNavigation.openOrderOverview(activity, rewardName, quantity, rewardDescription, rewardType, CatalogueRedeemActivity.points, activity.getResultLauncher(), false, 896);
                                }
                                break;
                            case "back":
                                activity.finish();
                                break;
                        }
                    }
                }
                break;
        }
    }
}
