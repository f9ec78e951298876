/*
 * Holds a Play services Feature named "moduleinstall" at version 7, both alone and as a
 * one-element array, built once in the static initializer.
 */
package play.features;

import com.google.android.gms.common.Feature;

public abstract class ModuleInstallFeatures
{
    public static final Feature moduleInstallFeature;
    public static final Feature[] moduleInstallFeatures;

    static
    {
        Feature feature = new Feature("moduleinstall", 7L);
        moduleInstallFeature = feature;
        moduleInstallFeatures = new Feature[]{feature};
    }
}
