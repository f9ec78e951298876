/*
 * A click handler for a ContentHolder row. Type 0 is the navigate action and any other type is the
 * station-name action. Both paths first post a StringPair to the default EventBus when the
 * "is_registration_flow" preference is true. They then log a Firebase event and act on
 * CommonUtils.selectedStore, which is shared static state. Navigation opens the map through the
 * activity, which must be a BaseActivity. The station path passes the activity and store to S4_2.s
 * only when a store is selected.
 */
package app.home.holder;

import android.view.View;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.views.activities.StationDetailsActivity;

import app.payload.StringPair;

public final class HomeClickListener2 implements View.OnClickListener {

    public final int type;
    public HomeClickListener2(ContentHolder owner, int type) {
        this.type = type;
        this.holder = owner;
    }

    public final ContentHolder holder;

    @Override public final void onClick(View view) {
        StoreWIthDistance store;
        String latitude;
        String longitude;
        int type = this.type;
        ContentHolder owner = this.holder;

        switch(type) {
            case 0:
                f.s(owner, "this$0");
                // getInstance() is called before the static getBoolean, and its return value is
                // discarded.
                AppPreferences.getInstance();
                if (AppPreferences.getBoolean("is_registration_flow", false)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair("first_click", "home_navigate"));
                }

                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.HOME_NAVIGATE, null, null, 6);
                store = CommonUtils.selectedStore;
                // With no selected store, both coordinates are null and openMap still runs. The
                // static field is read once for each coordinate.
                latitude = store != null ? store.getLatitude() : null;
                store = CommonUtils.selectedStore;
                longitude = store != null ? store.getLongitude() : null;
                ((BaseActivity)owner.activity).openMap(latitude, longitude);
                return;
            default:
                f.s(owner, "this$0");
                AppPreferences.getInstance();
                if (AppPreferences.getBoolean("is_registration_flow", false)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair("first_click", "home_station_name"));
                }

                FirebaseTracker.logEvent(FirebaseTracker.Companion.getInstance(), FirebaseEvent.HOME_STATION_NAME, null, null, 6);
                if (CommonUtils.selectedStore != null) {
                    boolean showStoreLoader = StationDetailsActivity.showStoreLoader;
                    S4_2.s(owner.activity, CommonUtils.selectedStore);
                }
        }
    }

}
