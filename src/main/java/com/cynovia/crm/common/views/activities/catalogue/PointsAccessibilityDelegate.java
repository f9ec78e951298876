/*
 * Extends the accessibility text of the filter screen's points labels. Type 0 appends the
 * localised minimum-points phrase to minPointsLabel's text, and any other type appends the
 * maximum-points phrase to maxPointsLabel's text.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.cynovia.crm.common.helper.ResourceIds;

public final class PointsAccessibilityDelegate extends View.AccessibilityDelegate {

    public final int type;
    public final CatalogueFilterActivity activity;

    public PointsAccessibilityDelegate(CatalogueFilterActivity activity, int type) {
        super();
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        switch (type) {
            case 0:
                // The default node info is filled first, so setText replaces only the text. The
                // label is read on each call, so the spoken value follows the label's current
                // contents.
                super.onInitializeAccessibilityNodeInfo(host, info);
                String description1 = activity.minPointsLabel.getText() + ResourceIds.getString("sh_talkback_minimum_points");
                info.setText(description1);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                String description2 = activity.maxPointsLabel.getText() + ResourceIds.getString("sh_talkback_maximum_points");
                info.setText(description2);
                break;
        }
    }
}
