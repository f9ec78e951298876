/*
 * Handles a change notification for the station rewards screen. It does nothing when storeInfo is
 * set. Otherwise, if the rewards list is null or empty, it hides the rewards list view and then
 * queues an ActivityUpdateRunnable with value 5 onto the main thread. Each of these two steps
 * first checks isFinishing, so a screen that is closing is left untouched.
 */
package com.cynovia.crm.common.views.activities;

import api.Notifier;

import com.cynovia.crm.common.base.BaseActivity;

import java.util.ArrayList;

public final class RewardsLoadTask implements Notifier {
    public final StationRewardsActivity activity;

    public RewardsLoadTask(StationRewardsActivity stationRewardsActivity) {
        this.activity = stationRewardsActivity;
    }

    @Override
    public final void notifyChanged() {
        StationRewardsActivity stationRewardsActivity = this.activity;
        if (stationRewardsActivity.storeInfo != null) {
            return;
        }
        ArrayList rewards = stationRewardsActivity.rewards;
        if (rewards == null || rewards.size() == 0) {
            if (!stationRewardsActivity.isFinishing()) {
                BaseActivity.hideView(stationRewardsActivity.rewardsList, true);
            }
            if (!stationRewardsActivity.isFinishing()) {
                // Each pass starts a fresh thread at priority 10, which is Thread.MAX_PRIORITY; the
                // list is rebuilt on the main thread.
                Thread thread = new Thread(() -> stationRewardsActivity.runOnUiThread(new ActivityUpdateRunnable(stationRewardsActivity, 5)));
                thread.setPriority(10);
                thread.start();
            }
        }
    }
}
