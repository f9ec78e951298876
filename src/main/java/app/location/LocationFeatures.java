/*
 * Keeps one shared, fixed table of Google Play services Feature objects, each pairing a name with
 * a version number, for other code to read.
 */
package app.location;

import com.google.android.gms.common.Feature;

public abstract class LocationFeatures {

    /**
     * Eleven entries; get_current_location uses version 2 and every other entry uses version 1.
     * The final modifier fixes only the array reference.
     */
    public static final Feature[] features = {
            new Feature("name_ulr_private", 1L),
            new Feature("name_sleep_segment_request", 1L),
            new Feature("get_last_activity_feature_id", 1L),
            new Feature("support_context_feature_id", 1L),
            new Feature("get_current_location", 2L),
            new Feature("get_last_location_with_request", 1L),
            new Feature("set_mock_mode_with_callback", 1L),
            new Feature("set_mock_location_with_callback", 1L),
            new Feature("inject_location_with_callback", 1L),
            new Feature("location_updates_with_callback", 1L),
            new Feature("use_safe_parcelable_in_intents", 1L)
    };
}
