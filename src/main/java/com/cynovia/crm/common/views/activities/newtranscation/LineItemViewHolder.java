/*
 * Holds the BalanceBinding of one line-item row so an adapter can fill its views, and the
 * binding's root becomes the item view.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BalanceBinding;

public final class LineItemViewHolder extends RecyclerView.ViewHolder {
    public final BalanceBinding binding;

    public LineItemViewHolder(BalanceBinding balanceBinding) {
        super(balanceBinding.getRoot());
        this.binding = balanceBinding;
    }
}
