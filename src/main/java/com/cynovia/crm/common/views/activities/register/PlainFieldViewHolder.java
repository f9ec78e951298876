/*
 * Keeps the EditTextFieldBinding and Context for one plain text row. The binding's rootView
 * becomes the item view, and nothing else happens on construction.
 */
package com.cynovia.crm.common.views.activities.register;

import app.ui.binding.EditTextFieldBinding;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainFieldViewHolder extends RecyclerView.ViewHolder {
    public final EditTextFieldBinding binding;
    public final Context context;

    public PlainFieldViewHolder(EditTextFieldBinding binding, Context context) {
        super(binding.rootView);
        this.binding = binding;
        this.context = context;
    }

}
