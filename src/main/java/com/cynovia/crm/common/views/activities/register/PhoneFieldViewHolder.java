/*
 * Keeps the FieldItemBinding and Context of one phone row. It has no bind logic of its own, so
 * whatever fills the row reads these fields directly.
 */
package com.cynovia.crm.common.views.activities.register;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class PhoneFieldViewHolder extends RecyclerView.ViewHolder {
    public final FieldItemBinding binding;
    public final Context context;

    public PhoneFieldViewHolder(FieldItemBinding binding, Context context) {
        super(binding.getConstraintLayout());
        this.binding = binding;
        this.context = context;
    }
}
