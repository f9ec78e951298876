package com.telverix.hydra.android.sdk.push;

import android.content.Context;

/** The FCM part of the push module: token registration and module start, run on app open. */
public interface FcmHandler {
    void initialiseFCMModule(Context context);

    void registerForPushToken(Context context);
}
