// Stand-in for the Google Maps SDK's CameraUpdate (see SupportMapFragment here): where a camera
// move puts the camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    final CameraPosition target;

    CameraUpdate(CameraPosition target) {
        this.target = target;
    }
}
