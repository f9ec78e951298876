/*
 * Used by DiffUtil to match Badge items by their badge meta ID, and then to decide from the two
 * whole Badge objects whether a matched item needs rebinding.
 */
package com.cynovia.crm.common.views.activities.badges;

import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.f;
import com.cynovia.crm.common.model.badges.Badge;

public final class BadgeDiffCallback extends DiffUtil.ItemCallback<Badge> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Badge oldItem, Badge newItem) {
        f.s(oldItem, "oldItem");
        f.s(newItem, "newItem");
        return f.c(oldItem, newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Badge oldItem, Badge newItem) {
        f.s(oldItem, "oldItem");
        f.s(newItem, "newItem");
        return f.c(oldItem.getBadgeMetaId(), newItem.getBadgeMetaId());
    }
}
