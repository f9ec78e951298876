/*
 * Holds a ContainerBinding for one survey option row. The row view is the binding's linear root,
 * and the binding stays reachable so its button can be bound.
 */
package com.cynovia.crm.common.views.voc;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;

public final class VocItemViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;

    public VocItemViewHolder(ContainerBinding containerBinding) {
        super(containerBinding.getLinearRoot());
        this.binding = containerBinding;
    }
}
