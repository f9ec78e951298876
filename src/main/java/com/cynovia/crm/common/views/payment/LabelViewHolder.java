/*
 * Heading row holder; PaymentMethodAdapter sets its binding after construction and writes the
 * personal or business heading into it.
 */
package com.cynovia.crm.common.views.payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowHeadingItemBinding;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public RowHeadingItemBinding binding;

    public LabelViewHolder(View view) {
        super(view);
    }
}
