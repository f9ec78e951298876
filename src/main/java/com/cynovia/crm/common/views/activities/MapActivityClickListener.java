/*
 * Click handler shared by the map screen's controls: the selector given at construction picks
 * which action runs on the MapActivity passed in. The actions are going back, clearing the chosen
 * store and redrawing markers, opening search for a result, centring on the saved location,
 * expanding or hiding the bottom sheet, and handing the chosen store to openMap or to the station
 * details flow.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;
import com.cynovia.crm.common.helper.AppPreferences;

import app.resources.AnimationIds;

public final class MapActivityClickListener implements View.OnClickListener {
    /**
     * 0 back, 1 clear selection, 2 search, 3 current location, 4 and 5 expand sheet, 6 hide sheet,
     * 7 open in map; any other value, negative included, opens station details.
     */
    public final int type;
    public final MapActivity activity;

    public MapActivityClickListener(int i, MapActivity mapActivity) {
        this.type = i;
        this.activity = mapActivity;
    }

    /**
     * Clears both the store object and its code before setupBasicViews runs, so the views rebuild
     * with no selection. Markers are then redrawn from the static storeResponse, and null is
     * passed to filterStores when no response is held.
     */
    private final void clearSelectedStore(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        mapActivity.setSelectedStore(null);
        mapActivity.setSelectedStoreCode("");
        mapActivity.setupBasicViews();
        StoreResponse storeResponse = MapActivity.storeResponse;
        mapActivity.showStoreMarkers(mapActivity.filterStores(storeResponse != null ? storeResponse.getStoresWithDistance() : null));
    }

    private final void goBack(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        mapActivity.onBackPressed();
    }

    /**
     * Marks the search as coming from the all-stations view, then starts it for a result with
     * request code 1 and a slide-up transition.
     */
    private final void openSearch(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        Intent intent = new Intent(mapActivity, SearchActivity.class);
        intent.putExtra("IS_FROM_ALL_STATIONS", true);
        mapActivity.startActivityForResult(intent, 1);
        mapActivity.overridePendingTransition(AnimationIds.slide_in_up, AnimationIds.hold);
    }

    /**
     * Reads the keys "latitude" and "Longitude" exactly as spelled. An unset key yields an empty
     * string, which is passed on to moveCameraTo.
     */
    private final void moveToCurrentLocation(MapActivity mapActivity, View view) {
        AppPreferences.getInstance();
        String latitude = AppPreferences.prefs.getString("latitude", "");
        AppPreferences.getInstance();
        mapActivity.moveCameraTo(latitude, AppPreferences.prefs.getString("Longitude", ""));
    }

    /**
     * With no store selected, both coordinates are null and openMap receives nulls.
     */
    private final void openSelectedStoreInMap(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        StoreWIthDistance storeWIthDistance = mapActivity.getSelectedStore();
        String latitude = storeWIthDistance != null ? storeWIthDistance.getLatitude() : null;
        StoreWIthDistance storeWIthDistance2 = mapActivity.getSelectedStore();
        mapActivity.openMap(latitude, storeWIthDistance2 != null ? storeWIthDistance2.getLongitude() : null);
    }

    private final void openStationDetails(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        boolean z = StationDetailsActivity.showStoreLoader;
        S4_2.s(mapActivity, mapActivity.getSelectedStore());
    }

    private final void expandSheet(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        // State 3 is BottomSheetBehavior.STATE_EXPANDED. If sheetBehavior is still null, the
        // method never returns normally.
        BottomSheetBehavior bottomSheetBehavior = mapActivity.sheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(3);
        } else {
            f.J("sheetBehavior");
            throw null;
        }
    }

    private final void hideSheet(MapActivity mapActivity, View view) {
        f.s(mapActivity, "this$0");
        // Same null rule as expandSheet; state 5 is STATE_HIDDEN.
        BottomSheetBehavior bottomSheetBehavior = mapActivity.sheetBehavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(5);
        } else {
            f.J("sheetBehavior");
            throw null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        MapActivity mapActivity = this.activity;
        switch (i) {
            case 0:
                goBack(mapActivity, view);
                return;
            case 1:
                clearSelectedStore(mapActivity, view);
                return;
            case 2:
                openSearch(mapActivity, view);
                return;
            case 3:
                moveToCurrentLocation(mapActivity, view);
                return;
            case 4:
                expandSheet(mapActivity, view);
                return;
            case 5:
                expandSheet(mapActivity, view);
                return;
            case 6:
                hideSheet(mapActivity, view);
                return;
            case 7:
                openSelectedStoreInMap(mapActivity, view);
                return;
            default:
                openStationDetails(mapActivity, view);
                return;
        }
    }
}
