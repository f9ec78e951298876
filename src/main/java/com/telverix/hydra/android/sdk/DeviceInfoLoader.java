/*
 * Holds the context and config for device lookups and, from its constructor, hands itself with an
 * IO-dispatched coroutine scope to startLoading; deviceInfo and advertisingId start null.
 */
package com.telverix.hydra.android.sdk;

import android.content.Context;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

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

        DeviceInfoLoadingKt.startLoading(this, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
    }
}
