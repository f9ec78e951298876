/*
 * Holds one payment method row as a FieldItemBinding, whose constraint layout becomes the item
 * view, without the Context that PaymentMethodContextViewHolder keeps.
 */
package com.cynovia.crm.common.views.payment;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

    public final FieldItemBinding binding;

    public static final int viewType = 0;

    public PaymentMethodViewHolder(FieldItemBinding fieldItemBinding) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
    }
}
