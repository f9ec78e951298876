/*
 * Makes accessibility services read a fixed text, fetched through S4_2.p with key
 * sh_talkback_dob_example, for the view it is attached to, after the platform has filled in the
 * usual node info.
 */
package com.cynovia.crm.common.views.activities.register;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;

public final class DobAccessibilityDelegate extends View.AccessibilityDelegate {
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        f.s(view, "v");
        f.s(accessibilityNodeInfo, "info");
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        accessibilityNodeInfo.setText(S4_2.p("sh_talkback_dob_example", null, 6));
    }
}
