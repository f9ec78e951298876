/*
 * Holds one section row, made of a title text and a nested RecyclerView, plus the Context used for
 * its layout manager. userType is fixed to "customer", and SectionsAdapter compares it with each
 * section's type.
 */
package com.cynovia.crm.common.views.activities.register;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerLayoutBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder{

    public final RecyclerLayoutBinding binding;
    public final Context context;
    public final String userType;

    public SectionViewHolder(RecyclerLayoutBinding binding, Context context) {
        super(binding.rootView);
        this.binding = binding;
        this.context = context;
        this.userType = "customer";
    }

}
