/*
 * Holds one popup-layout row's binding plus a label string, which TransactionAccessibilityDelegate
 * kind 0 compares with "india", ignoring case, to pick the rupee or idr key.
 */
package com.cynovia.crm.common.views.activities.newtranscation;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PopupLayoutBinding;

public final class TransactionLabelViewHolder extends RecyclerView.ViewHolder {
    public final PopupLayoutBinding binding;
    public final String label;

    public TransactionLabelViewHolder(PopupLayoutBinding popupLayoutBinding, String str) {
        super(popupLayoutBinding.getRoot());
        this.binding = popupLayoutBinding;
        this.label = str;
    }
}
