/*
 * CC card row holder; PaymentMethodAdapter sets its BalanceBinding after construction, and
 * PaymentItemClickListener reads defaultType.
 */
package com.cynovia.crm.common.views.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BalanceBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public static final int defaultType = 0;
    public BalanceBinding binding;

    public CardViewHolder(View view) {
        super(view);
    }
}
