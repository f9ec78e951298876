/*
 * Holds one partner offer row: the InfoOffersBinding's details card is the row's root view, and
 * the binding stays public so the adapter can fill it.
 */
package com.cynovia.crm.common.views.activities.offers;

import app.ui.binding.InfoOffersBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class PartnerOfferViewHolder extends RecyclerView.ViewHolder {
    public final InfoOffersBinding binding;

    public PartnerOfferViewHolder(InfoOffersBinding infoOffersBinding) {
        super((CardView) infoOffersBinding.details);
        this.binding = infoOffersBinding;
    }
}
