// Stand-in for the Google Maps SDK's SupportMapFragment (play-services-maps). The real fragment
// needs Google Play services, which the host (Robolectric) lacks: it fails on inflation
// (GooglePlayServicesMissingManifestValueException) and, with the manifest's version tag, finds
// the services missing and never hands out a map. This one draws an empty view and hands each
// getMapAsync caller its one GoogleMap stand-in on the main thread, as the SDK does once the map
// is ready. Compiled with the tests, it takes the real class's place on the test class path.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** The callback gets this fragment's map on the main thread, after the caller's turn. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
