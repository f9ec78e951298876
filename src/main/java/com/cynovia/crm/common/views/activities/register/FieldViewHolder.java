/*
 * Holds one registration form row: the FieldItemBinding whose constraint layout is the item view,
 * plus a Context the text watchers use to resolve colours.
 */
package com.cynovia.crm.common.views.activities.register;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FieldItemBinding;

public final class FieldViewHolder extends RecyclerView.ViewHolder {

    public final FieldItemBinding binding;
    public final Context context;

    public FieldViewHolder(FieldItemBinding fieldItemBinding, Context context) {
        super(fieldItemBinding.getConstraintLayout());
        this.binding = fieldItemBinding;
        this.context = context;
    }
}
