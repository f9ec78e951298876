/*
 * Holds one reward card: the binding's root, cast to CardView, becomes the item view, and the
 * binding stays available for onBindViewHolder to fill its logo and title.
 */
package com.cynovia.crm.common.views.activities.splash;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrophyProgressBinding;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_VIEW_TYPE = 0;
    public final TrophyProgressBinding binding;

    public RewardViewHolder(TrophyProgressBinding binding) {
        super((CardView) binding.rootView);
        this.binding = binding;
    }
}
