/*
 * Keeps the ContainerBinding of one checkbox row, so that CheckBoxAdapter can reach the checkbox
 * through binding.extraView on each bind.
 */
package com.cynovia.crm.common.views.activities.register;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;

public final class CheckBoxViewHolder extends RecyclerView.ViewHolder{
    public final ContainerBinding binding;

    public CheckBoxViewHolder(ContainerBinding binding) {
        super(binding.getConstraintRoot());
        this.binding = binding;
    }

    public static final int VIEW_TYPE = 0;
}
