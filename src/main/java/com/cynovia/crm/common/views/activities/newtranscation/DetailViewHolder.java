/*
 * Holds the FieldItemBinding for one transaction detail row, using the binding's ConstraintLayout
 * as the item view RecyclerView recycles.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final FieldItemBinding binding;

    public DetailViewHolder(FieldItemBinding fieldItemBinding) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
    }
}
