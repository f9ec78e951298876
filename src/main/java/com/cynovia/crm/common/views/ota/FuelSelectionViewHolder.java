/*
 * Holds the ContainerBinding of one preset-amount row, whose constraint-layout root becomes the
 * holder's item view.
 */
package com.cynovia.crm.common.views.ota;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;

public final class FuelSelectionViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;

    public FuelSelectionViewHolder(ContainerBinding containerBinding) {
        super(containerBinding.getConstraintRoot());
        this.binding = containerBinding;
    }
}
