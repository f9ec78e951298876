/*
 * Holds one promotion row for OffersProgressAdapter: the binding's card view is the row's root,
 * and the public binding gives the adapter access to the row's child views.
 */
package com.cynovia.crm.common.views.activities.offers;

import app.ui.binding.MultiLayoutBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class OffersProgressViewHolder extends RecyclerView.ViewHolder {
    public final MultiLayoutBinding binding;

    public OffersProgressViewHolder(MultiLayoutBinding multiLayoutBinding) {
        super((CardView) multiLayoutBinding.secondaryView);
        this.binding = multiLayoutBinding;
    }
}
