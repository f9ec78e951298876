/*
 * Resolves a package name at construction, preferring a packageName entry in the app manifest
 * meta-data and falling back to the context's own package name.
 */
package com.telverix.hydra.android.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.Bundle;

public final class PackageNameResolver
{
    public String packageName;
    public static volatile PackageNameResolver instance;

    // Lock held while the shared instance is created.
    public static final Object factory = new Object();

    public PackageNameResolver(Context context)
    {
        BaseBundle baseBundle;
        try
        {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled;
            // any failure here is swallowed and treated as having no meta-data.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            
            baseBundle = applicationInfo.metaData;
        }
        catch (Throwable ignored)
        {
            baseBundle = null;
        }

        if (baseBundle == null)
        {
            baseBundle = new Bundle();
        }

        // The field is null when construction starts, so this lookup runs for every new resolver.
        if (packageName == null)
        {
            try
            {
                Object value = baseBundle.get("packageName");
                packageName = value != null ? value.toString() : null;
            }
            catch (Throwable ignored) {}

            String name = packageName;
            if (name == null || name.length() == 0)
            {
                packageName = context.getPackageName();
            }
        }
    }
}
