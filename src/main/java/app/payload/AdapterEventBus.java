package app.payload;

/**
 * EventBus event from the store search: true when the search found no store (the screen then
 * shows its no-data label and hides the current-location row), false to show that row again.
 */
public final class AdapterEventBus {

    public final boolean isShowCurrentLocation;

    public AdapterEventBus(final boolean isShowCurrentLocation) {
        this.isShowCurrentLocation = isShowCurrentLocation;
    }
}
