/*
 * Holds one offer card: the binding's root becomes the holder's item view, and the binding stays
 * available for onBindViewHolder to fill.
 */
package com.cynovia.crm.common.views.activities.splash;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiItemBinding;

public final class OfferViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_VIEW_TYPE = 0;
    public final MultiItemBinding binding;

    public OfferViewHolder(MultiItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
