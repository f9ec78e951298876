/*
 * ViewHolder that keeps the item's binding so binding code can reach its views without repeated
 * lookups; the binding's root becomes the item view.
 */
package com.cynovia.crm.common.views.fragments.badges;

import app.ui.binding.ItemBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BadgeViewHolder
extends RecyclerView.ViewHolder {
    public final ItemBinding binding;

    public BadgeViewHolder(ItemBinding itemBinding) {
        super(itemBinding.root);
        this.binding = itemBinding;
    }
}
