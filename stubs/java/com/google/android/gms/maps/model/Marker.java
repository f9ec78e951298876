// Stand-in for the Google Maps SDK's Marker (see ../SupportMapFragment here): a marker as the app
// placed it (position, title, icon); the app renames it after a tap.
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
