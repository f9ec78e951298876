/*
 * Routes clicks on the station details screen by actionId. Id 0 dials the selected store's mobile
 * number, 1 hides the bottom sheet dialog, 2 opens a map at the store's latitude and longitude,
 * and any other id opens StationRewardsActivity for that store. Every branch reads selectedStore
 * at click time, so the handler follows whatever store the activity holds when the click happens.
 */
package com.cynovia.crm.common.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.helper.CommonUtils;

public final class StationDetailsClickHandler implements View.OnClickListener {
    /**
     * Set at construction; every value other than 0, 1 and 2 takes the rewards branch.
     */
    public final int actionId;
    public final StationDetailsActivity activity;

    public StationDetailsClickHandler(StationDetailsActivity stationDetailsActivity, int actionId) {
        this.actionId = actionId;
        this.activity = stationDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                StationDetailsActivity callActivity = this.activity;
                boolean callStoreLoader = StationDetailsActivity.showStoreLoader;
                com.bumptech.glide.f.s(callActivity, "this$0");
                StoreWIthDistance store = callActivity.selectedStore;
                // Dialing is skipped when there is no selected store or its mobile number is empty
                // or null.
                if (!TextUtils.isEmpty(store != null ? store.getMobile() : null)) {
                    StoreWIthDistance callStore = callActivity.selectedStore;
                    CommonUtils.dialPhone(callActivity, callStore != null ? callStore.getMobile() : null);
                    return;
                }
                return;
            case 1:
                StationDetailsActivity dialogActivity = this.activity;
                boolean dialogStoreLoader = StationDetailsActivity.showStoreLoader;
                com.bumptech.glide.f.s(dialogActivity, "this$0");
                // hide keeps the dialog object for later reuse, unlike dismiss; with no dialog,
                // the click does nothing.
                Dialog dialog = dialogActivity.bottomSheetDialog;
                if (dialog != null) {
                    dialog.hide();
                    return;
                }
                return;
            case 2:
                StationDetailsActivity mapActivity = this.activity;
                boolean mapStoreLoader = StationDetailsActivity.showStoreLoader;
                com.bumptech.glide.f.s(mapActivity, "this$0");
                StoreWIthDistance latitudeStore = mapActivity.selectedStore;
                String latitude = latitudeStore != null ? latitudeStore.getLatitude() : null;
                StoreWIthDistance longitudeStore = mapActivity.selectedStore;
                // With no selected store, openMap is called with null latitude and longitude.
                mapActivity.openMap(latitude, longitudeStore != null ? longitudeStore.getLongitude() : null);
                return;
            default:
                StationDetailsActivity rewardsActivity = this.activity;
                boolean rewardsStoreLoader = StationDetailsActivity.showStoreLoader;
                com.bumptech.glide.f.s(rewardsActivity, "this$0");
                StoreWIthDistance rewardsStore = rewardsActivity.selectedStore;
                // The rewards screen is started even with no selected store, in which case the
                // "store_info" extra is null.
                Intent intent = new Intent(rewardsActivity, StationRewardsActivity.class);
                intent.putExtra("store_info", rewardsStore);
                rewardsActivity.startActivity(intent);
                return;
        }
    }
}
