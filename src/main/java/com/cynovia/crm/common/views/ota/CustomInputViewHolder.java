/*
 * Holds the FieldItemBinding of one custom-amount row, whose constraint-layout root becomes the
 * holder's item view.
 */
package com.cynovia.crm.common.views.ota;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class CustomInputViewHolder extends RecyclerView.ViewHolder {
    public final FieldItemBinding binding;

    public CustomInputViewHolder(FieldItemBinding fieldItemBinding) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
    }
}
