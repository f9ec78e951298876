/*
 * Holds one section row: the binding with its title and nested list, plus the parent context used
 * to build the nested list's layout manager on bind.
 */
package com.cynovia.crm.common.views.activities.profile;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecyclerLayoutBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerLayoutBinding binding;
    public final Context context;

    public SectionViewHolder(RecyclerLayoutBinding recyclerLayoutBinding, Context context) {
        super(recyclerLayoutBinding.rootView);
        this.binding = recyclerLayoutBinding;
        this.context = context;
    }
}
