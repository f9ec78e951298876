/*
 * Reacts to taps in a station row by passing the station at the bound position to the adapter's
 * listener with an action string: navigate_Pump_selection for type 0, and navigate_map for any
 * other type.
 */
package com.cynovia.crm.common.views.ota;

import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;

public final class StationClickListener implements View.OnClickListener {
    public final int type;
    public final StationListAdapter adapter;
    /**
     * Fixed at bind time while the list is read at click time, so the list must still have this
     * index or get throws.
     */
    public final int position;

    public StationClickListener(StationListAdapter stationListAdapter, int position, int type) {
        this.type = type;
        this.adapter = stationListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                f.s(this.adapter, "this$0");
                Object obj = this.adapter.stations.get(this.position);
                f.r(obj, "get(...)");
                // The raw list element is cast to StoreWIthDistance, and any other element type
                // throws ClassCastException.
                this.adapter.listener.navigateToStation((StoreWIthDistance) obj, "navigate_Pump_selection");
                break;
            default:
                f.s(this.adapter, "this$0");
                StationListAdapter stationListAdapter = this.adapter;
                Object obj2 = stationListAdapter.stations.get(this.position);
                f.r(obj2, "get(...)");
                stationListAdapter.listener.navigateToStation((StoreWIthDistance) obj2, "navigate_map");
                break;
        }
    }
}
