/*
 * Deferred map refresh: run hands the stored GoogleMap to onMapReady, rebuilds the basic views,
 * moves the camera to the stored coordinates, and redraws markers filtered from the static
 * storeResponse.
 */
package com.cynovia.crm.common.views.activities;

import com.bumptech.glide.f;
import com.cynovia.crm.common.crmModel.responseModel.StoreResponse;

import com.google.android.gms.maps.GoogleMap;

public final class MapStoreUpdateRunnable implements Runnable {
    public final MapActivity activity;
    /**
     * Map passed to onMapReady on each run.
     */
    public final GoogleMap storeUpdate;
    public final String latitude;
    public final String longitude;

    public MapStoreUpdateRunnable(MapActivity mapActivity, GoogleMap mapInstance, String str, String str2) {
        this.activity = mapActivity;
        this.storeUpdate = mapInstance;
        this.latitude = str;
        this.longitude = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapActivity mapActivity = this.activity;
        f.s(mapActivity, "this$0");
        GoogleMap mapInstance = this.storeUpdate;
        f.s(mapInstance, "$it");
        // The steps run in this order every time: map setup, views, camera, then markers. A null
        // storeResponse passes null to filterStores.
        mapActivity.onMapReady(mapInstance);
        mapActivity.setupBasicViews();
        mapActivity.moveCameraTo(this.latitude, this.longitude);
        StoreResponse storeResponse = MapActivity.storeResponse;
        mapActivity.showStoreMarkers(mapActivity.filterStores(storeResponse != null ? storeResponse.getStoresWithDistance() : null));
    }
}
