/*
 * Holds the RowLineBinding of one summary row, and the binding's rootView field is the view
 * RecyclerView lays out and recycles.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowLineBinding;

public final class SummaryViewHolder extends RecyclerView.ViewHolder {
    public final RowLineBinding binding;

    public SummaryViewHolder(RowLineBinding rowLineBinding) {
        super(rowLineBinding.rootView);
        this.binding = rowLineBinding;
    }
}
