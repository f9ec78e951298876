package com.telverix.hydra.android.sdk.utils;

import com.cynovia.crm.R;
import com.cynovia.crm.common.ShellApplication;

/**
 * The Hydra SDK payload key, read from the string resource hydra_payload_key (set per deployment).
 */
public final class PayloadKey {

    private PayloadKey() {
    }

    public static String get() {
        return ShellApplication.appContext.getString(R.string.hydra_payload_key);
    }
}
