/*
 * Holds one payment method row: the FieldItemBinding, whose constraint layout becomes the item
 * view, plus a Context for that row. viewType is the constant 0, the same value as in
 * PaymentMethodViewHolder.
 */
package com.cynovia.crm.common.views.payment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class PaymentMethodContextViewHolder extends RecyclerView.ViewHolder {

    public final FieldItemBinding binding;

    public final Context context;

    public static final int viewType = 0;

    public PaymentMethodContextViewHolder(FieldItemBinding fieldItemBinding, Context context2) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
        this.context = context2;
    }
}
