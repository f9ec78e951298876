/*
 * Holds a Play services Feature named "CLIENT_TELEMETRY" at version 1, both alone and as a
 * one-element array, built once in the static initializer.
 */
package play.features;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures
{
    public static final Feature clientTelemetryFeature;

    public static final Feature[] clientTelemetryFeatures;

    static 
    {
        Feature feature = new Feature("CLIENT_TELEMETRY", 1L);
        clientTelemetryFeature = feature;
        clientTelemetryFeatures = new Feature[]{feature};
    }

}
