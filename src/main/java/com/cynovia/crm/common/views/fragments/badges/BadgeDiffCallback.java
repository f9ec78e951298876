/*
 * DiffUtil callback for the badge list. Item identity is decided from getBadgeMetaId, and content
 * equality from the whole Badge objects passed to f.c.
 */
package com.cynovia.crm.common.views.fragments.badges;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.f;
import com.cynovia.crm.common.model.badges.Badge;

public final class BadgeDiffCallback
extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object object, Object object2) {
        Badge badge = (Badge)object;
        Badge badge2 = (Badge)object2;
        Badge badge3 = badge;
        Badge badge4 = badge2;
        boolean bl = f.c(badge3, badge4);
        return bl;
    }

    @Override
    public final boolean areItemsTheSame(Object object, Object object2) {
        Badge badge = (Badge)object;
        Badge badge2 = (Badge)object2;
        // A badge whose meta id changes is treated by DiffUtil as removed and re-added, not as
        // updated.
        String string = badge.getBadgeMetaId();
        String string2 = badge2.getBadgeMetaId();
        boolean bl = f.c(string, string2);
        return bl;
    }
}
