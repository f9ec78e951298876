package com.telverix.hydra.android.sdk;

import android.content.Context;

import kotlinx.coroutines.I_2;

public final class DeviceInfoLoader
{
    public final Context context;
    public final HydraConfig config;

    public DeviceDetails deviceInfo;

    public String advertisingId;

    public DeviceInfoLoader(Context context, HydraConfig config)
    {
        this.context = context;
        this.config = config;

        // The constructor sets neither deviceInfo nor advertisingId itself, so readers must allow
        // for null.
        kotlin.reflect.jvm.internal.Y_2.s(com.bumptech.glide.e.b(I_2.b), null, null, new DeviceInfo$1(this, null), 3);
    }
}
