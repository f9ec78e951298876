/*
 * Holds one profile field row for a RecyclerView and keeps the inflated FieldItemBinding so that
 * an adapter can fill the row's views on bind.
 */
package com.cynovia.crm.common.views.activities.profile;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class ProfileItemViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public final FieldItemBinding binding;

    public ProfileItemViewHolder(FieldItemBinding fieldItemBinding) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
    }
}
