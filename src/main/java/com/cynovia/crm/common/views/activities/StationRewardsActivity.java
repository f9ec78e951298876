/*
 * Shows the offers and rewards for one station, passed in the launching intent as store_info. init
 * binds the views, fills labels from text resources, shows the station name and distance, and
 * attaches an OffersProgressAdapter to the rewards list. If the station has a till id, init queues
 * API work for it; otherwise it shows the progress bar and the empty message. Results arrive as
 * event bus messages: rewardDetailLoadedByStationId schedules an ActivityUpdateRunnable on the UI
 * thread, and error refreshes which of the list and the empty message is visible.
 */
package com.cynovia.crm.common.views.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.payload.ApiResultHolder;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import org.greenrobot.eventbus.Subscribe;

import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.helper.ResourceIds;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.services.ApiWorkScheduler;
import com.cynovia.crm.common.views.activities.offers.OffersProgressAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class StationRewardsActivity extends BaseActivity {
    public RecyclerView rewardsList;
    public OffersProgressAdapter rewardsAdapter;
    /**
     * Backing list shared with rewardsAdapter, which init builds over it.
     */
    public ArrayList rewards = new ArrayList();
    public TextView emptyRewardsView, stationNameView, distanceView, navigateTextView, rewardsLabel;
    public View navigationView;
    public StoreWIthDistance storeInfo = null;

    /**
     * Shows the list only when the adapter holds at least one offer, and otherwise shows the empty
     * message. Because the till id check runs second, a station without a till id always ends with
     * the empty message, whatever the adapter holds.
     */
    public final void refreshEmptyState() {
        if (rewardsAdapter != null && rewardsAdapter.offersProgress.size() > 0) {
            hideView(emptyRewardsView, true);
            hideView(rewardsList, false);
        } else {
            hideView(rewardsList, true);
            hideView(emptyRewardsView, false);
        }
        if (null != storeInfo && null == storeInfo.getCustomFields().getTillId()) {
            hideView(rewardsList, true);
            hideView(emptyRewardsView, false);
        }
    }

    @Override
    public final void init() {
        configureToolbar(Boolean.FALSE);
        setTitleText(ResourceIds.getText("sh_station_rewards"));
        emptyRewardsView = findViewById(ViewIds.empty_rewards_view);
        rewardsList = findViewById(ViewIds.listRewardsMyCard);
        stationNameView = findViewById(ViewIds.station_name);
        distanceView = findViewById(ViewIds.distance);
        navigationView = findViewById(ViewIds.navigation_view);
        rewardsLabel = findViewById(ViewIds.lblRewards);
        navigateTextView = findViewById(ViewIds.navigate_txt);

        emptyRewardsView.setText(ResourceIds.getText("sh_empty_reward"));
        distanceView.setText(ResourceIds.getText("sh_loading"));
        navigateTextView.setText(ResourceIds.getText("sh_navigate"));

        // Without extras, storeInfo stays null. The distance then keeps the loading text and no
        // API work is queued.
        if (getIntent().getExtras() != null) {
            storeInfo = getIntent().getExtras().getParcelable("store_info");
        }
        // The empty message starts hidden. It is shown again only by the else branch below or by
        // refreshEmptyState.
        hideView(emptyRewardsView, true);
        if (storeInfo != null) {
            stationNameView.setText(storeInfo.getStoreName());
            distanceView.setText(storeInfo.getDistanceValue());
        }
        rewardsLabel.setText(ResourceIds.getText("sh_shell_offers"));
        rewardsAdapter = new OffersProgressAdapter(rewards, true);
        rewardsAdapter.setHasStableIds(true);
        rewardsList.setLayoutManager(new LinearLayoutManager(this));
        rewardsList.setAdapter(rewardsAdapter);
        // TextUtils.isEmpty treats both null and "" as missing, so only a non-empty till id
        // reaches ApiWorkScheduler.
        if (storeInfo != null && !TextUtils.isEmpty(storeInfo.getCustomFields().getTillId())) {
            ApiWorkScheduler.enqueueApiWork(this, false,  true, false, storeInfo.getCustomFields().getTillId(), false);
        } else {
            showProgressBar();
            hideView(emptyRewardsView, false);
        }
        setupNetworkLiveData(new RewardsLoadTask(this));
        navigationView.setOnClickListener(new ActionClickListener(this, 9));
        distanceView.setAccessibilityDelegate(new MultiScreenAccessibilityDelegate(this, 7));
    }

    /**
     * Runs on the main thread with priority 10, so it receives ApiResultHolder events before
     * lower-priority subscribers to the same event. Codes other than the two checked are ignored.
     */
    @Override
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final ApiResultHolder holder) {
        if ("rewardDetailLoadedByStationId".equals(holder.code)) {
            // The update is posted back through runOnUiThread from a new maximum-priority thread,
            // so it runs on the UI thread after this handler returns.
            Thread t = new Thread(() -> runOnUiThread(new ActivityUpdateRunnable(this, 5)));
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
        } else if ("error".equals(holder.code)) {
            refreshEmptyState();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears StationDetailsActivity's static showStoreLoader flag each time this screen
        // returns to the foreground.
        StationDetailsActivity.showStoreLoader = false;
    }

    @Override
    public final int getLayoutId() {
        return LayoutIds.indonesia_station_rewards;
    }
}
