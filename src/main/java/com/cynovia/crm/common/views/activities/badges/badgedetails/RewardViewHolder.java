/*
 * Holds the inflated reward row binding, so the adapter can reach the row's three text views on
 * each bind without looking them up again.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class RewardViewHolder extends RecyclerView.ViewHolder {

    public final FieldItemBinding binding;

    public RewardViewHolder(FieldItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
