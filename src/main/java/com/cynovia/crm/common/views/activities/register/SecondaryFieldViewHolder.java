/*
 * Keeps the EditTextFieldBinding and Context for one secondary text row. The binding's rootView
 * becomes the item view, and the constructor does nothing more.
 */
package com.cynovia.crm.common.views.activities.register;

import app.ui.binding.EditTextFieldBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class SecondaryFieldViewHolder extends RecyclerView.ViewHolder {
    public final EditTextFieldBinding binding;
    public final Context context;

    public SecondaryFieldViewHolder(EditTextFieldBinding binding, Context context) {
        super(binding.rootView);
        this.binding = binding;
        this.context = context;
    }
}
