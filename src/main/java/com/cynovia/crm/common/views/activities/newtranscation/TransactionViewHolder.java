/*
 * Holds the TransactionDetailHeaderBinding of one header row, and its rootView field is passed up
 * as the item view RecyclerView recycles.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import app.ui.binding.TransactionDetailHeaderBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final TransactionDetailHeaderBinding binding;

    public TransactionViewHolder(TransactionDetailHeaderBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
