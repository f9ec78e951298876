/*
 * Handles taps on a store card for StoreListAdapter: mode 0 opens map navigation to the store's
 * coordinates, and any other mode handles choosing the store. Each path reads a host from the
 * adapter, takes its owner activity and switches on screenIndex, casting the owner to MapActivity
 * for 0, NewOfferDetailActivity for 1 and OfferDetailActivity otherwise, so the index and the
 * activity type must agree. On the map screen, a selection is first logged as an analytics event
 * carrying the store name and the saved coordinates, then passed on.
 */
package app.help;

import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.base.BaseActivity;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.views.activities.MapActivity;
import com.cynovia.crm.common.views.activities.OtpInputWatcher;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;
import com.cynovia.crm.common.views.activities.offers.OfferDetailActivity;

import java.util.HashMap;

public final class StoreClickListener implements View.OnClickListener {
    public final int mode;
    public final StoreListAdapter adapter;
    /**
     * May be null; both paths below guard their direct reads of it.
     */
    public final StoreWIthDistance storeWIthDistance;

    public StoreClickListener(StoreListAdapter adapter, StoreWIthDistance storeWIthDistance, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.storeWIthDistance = storeWIthDistance;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        StoreWIthDistance storeWIthDistance = this.storeWIthDistance;
        switch (mode) {
            case 0: {
                // A null store gives null coordinates, and these are still passed to openMap.
                String latitude = storeWIthDistance != null ? storeWIthDistance.getLatitude() : null;
                String longitude = storeWIthDistance != null ? storeWIthDistance.getLongitude() : null;
                // Navigation uses the adapter's navigation host, while selection below uses its
                // selection host; these may be different objects with different screen indexes.
                OtpInputWatcher navigationHost = (OtpInputWatcher) adapter.navigationListener;
                BaseActivity activity = navigationHost.owner;
                switch (navigationHost.screenIndex) {
                    case 0:
                        ((MapActivity) activity).openMap(latitude, longitude);
                        break;
                    case 1:
                        ((NewOfferDetailActivity) activity).openMap(latitude, longitude);
                        break;
                    default:
                        ((OfferDetailActivity) activity).openMap(latitude, longitude);
                        break;
                }
                return;
            }
            default: {
                OtpInputWatcher selectionHost = (OtpInputWatcher) adapter.selectionListener;
                BaseActivity activity = selectionHost.owner;
                switch (selectionHost.screenIndex) {
                    case 0: {
                        AppPreferences.getInstance();
                        SharedPreferences preferences = AppPreferences.preferences;
                        // Starts empty so the event carries a name value even when the store or
                        // its name is null.
                        String storeName = "";
                        // The coordinates logged here come from stored preferences rather than
                        // from the store, and they are read with the keys "latitude" and
                        // "Longitude" exactly as spelled, cases differing.
                        String latitude = preferences.getString("latitude", "");
                        AppPreferences.getInstance();
                        String longitude = AppPreferences.preferences.getString("Longitude", "");
                        HashMap map = new HashMap();
                        FirebaseEvent event = FirebaseEvent.NearbyStationsSelected;
                        String nameKey = V2_2.f(event, 0);
                        if (storeWIthDistance != null) {
                            String name = storeWIthDistance.getStoreName();
                            if (name != null) {
                                storeName = name;
                            }
                        }
                        // The store name is passed along with the key from V2_2.f for index 0;
                        // latitude goes under the key V2_2.g returns, and longitude under the
                        // event's key at index 2.
                        map.put(V2_2.g(map, nameKey, storeName, event, 1), latitude.toString());
                        map.put(event.getKeys().get(2), longitude.toString());
                        // The event is logged with the "Map Screen" name, which matches
                        // screenIndex 0.
                        FirebaseTracker.Companion.getInstance().logEvent(event, map, "Map Screen");
                        // Only the map-screen case logs an event; the two offer screens pass the
                        // store straight to S4_2.s.
                        S4_2.s((MapActivity) activity, storeWIthDistance);
                        break;
                    }
                    case 1:
                        S4_2.s((NewOfferDetailActivity) activity, storeWIthDistance);
                        break;
                    default:
                        S4_2.s((OfferDetailActivity) activity, storeWIthDistance);
                        break;
                }
                return;
            }
        }
    }
}
