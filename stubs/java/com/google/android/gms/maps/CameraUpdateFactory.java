// Stand-in for the Google Maps SDK's CameraUpdateFactory (see SupportMapFragment here; the real
// one needs the SDK initialised through Google Play services): the camera moves the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
