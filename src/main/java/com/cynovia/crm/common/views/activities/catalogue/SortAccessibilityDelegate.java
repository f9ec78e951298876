/*
 * Gives a sort control a spoken label for screen readers. After the default node setup, the node
 * text is replaced with a string resource: the ascending label for type 0 and the descending label
 * for any other code.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cynovia.crm.common.helper.ResourceIds;

public final class SortAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int type;

    public SortAccessibilityDelegate(int type) {
        this.type = type;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        switch (this.type) {
            case 0:
                // The super call fills in the standard node fields first, so setting text
                // afterwards keeps the custom label from being overwritten.
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setText(ResourceIds.getString("sh_talkback_catalogue_sort_asc_name"));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                accessibilityNodeInfo.setText(ResourceIds.getString("sh_talkback_catalogue_sort_desc_name"));
                return;
        }
    }
}
