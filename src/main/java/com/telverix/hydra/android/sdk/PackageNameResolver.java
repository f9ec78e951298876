package com.telverix.hydra.android.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.Bundle;

import core.util.CollectionFactory;

public final class PackageNameResolver
{
    public String packageName;
    public static volatile PackageNameResolver instance;

    public static final CollectionFactory factory = new CollectionFactory(12, 0);

    public PackageNameResolver(Context context)
    {
        BaseBundle baseBundle;
        try
        {
            // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            com.bumptech.glide.f.r(applicationInfo, "pm.getApplicationInfo(co\u2026ageManager.GET_META_DATA)");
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

        if (packageName == null)
        {
            try
            {
                // A packageName meta-data entry overrides the app's own name. A missing, null or
                // empty entry falls back to context.getPackageName().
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
