/*
 * Business card row holder; PaymentMethodAdapter sets its binding right after construction and
 * reads it while binding.
 */
package com.cynovia.crm.common.views.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PopupLayoutBinding;

public final class B2bCardViewHolder extends RecyclerView.ViewHolder {
    public PopupLayoutBinding binding;

    public B2bCardViewHolder(View view) {
        super(view);
    }
}
