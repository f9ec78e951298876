package com.cynovia.crm.common.views.ota;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press handler that starts enabled or disabled as passed to the constructor and, while
 * enabled, keeps back presses from going further.
 */
public final class OtaBackPressedCallback extends OnBackPressedCallback {
    // Back presses are consumed and ignored
    @Override
    public final void handleOnBackPressed() {
    }

    public OtaBackPressedCallback(boolean z) {
        super(z);
    }
}
