// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (see ../SupportMapFragment here; the
// real one needs the SDK initialised through Google Play services): a marker icon wraps the
// bitmap the app drew, in the SDK's own BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
