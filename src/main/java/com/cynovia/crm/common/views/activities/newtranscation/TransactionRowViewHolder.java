/*
 * Holds the PopupLayoutBinding for one transaction row, with no label, and the binding's root is
 * the recycled item view.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PopupLayoutBinding;

public final class TransactionRowViewHolder extends RecyclerView.ViewHolder {
    public final PopupLayoutBinding binding;

    public TransactionRowViewHolder(PopupLayoutBinding popupLayoutBinding) {
        super(popupLayoutBinding.getRoot());
        this.binding = popupLayoutBinding;
    }
}
