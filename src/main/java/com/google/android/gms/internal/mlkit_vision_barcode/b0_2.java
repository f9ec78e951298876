package com.google.android.gms.internal.mlkit_vision_barcode;

import com.cynovia.crm.R;
import com.cynovia.crm.common.ShellApplication;

/**
 * The Hydra SDK payload key, read from the string resource hydra_payload_key (set per deployment).
 */
public final class b0_2 {

    private b0_2() {
    }

    public static String a() {
        return ShellApplication.appContext.getString(R.string.hydra_payload_key);
    }
}
