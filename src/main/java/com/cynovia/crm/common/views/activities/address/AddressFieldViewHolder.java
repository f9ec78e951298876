/*
 * Holds one address input row: its binding, whose root LinearLayout becomes the item view, and the
 * owning adapter, which onBindViewHolder hands to the row's text watcher for form-wide validation.
 */
package com.cynovia.crm.common.views.activities.address;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrophyProgressBinding;

public final class AddressFieldViewHolder extends RecyclerView.ViewHolder {
    public final AddressFieldAdapter adapter;
    public final TrophyProgressBinding binding;

    public AddressFieldViewHolder(AddressFieldAdapter addressFieldAdapter, TrophyProgressBinding trophyProgressBinding) {
        super((LinearLayout) trophyProgressBinding.rootView);
        this.adapter = addressFieldAdapter;
        this.binding = trophyProgressBinding;
    }
}
