/*
 * Holds one offer card's binding so onBindViewHolder can reach its views; the card's details
 * CardView is the holder's item view.
 */
package com.cynovia.crm.common.views.activities.offers;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.InfoOffersBinding;

public final class PromotionViewHolder extends RecyclerView.ViewHolder {
    public final InfoOffersBinding binding;

    public PromotionViewHolder(InfoOffersBinding infoOffersBinding) {
        super((CardView) infoOffersBinding.details);
        this.binding = infoOffersBinding;
    }
}
