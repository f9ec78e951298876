/*
 * Tells DiffUtil that two offers are the same row when their titles match, null titles included,
 * and unchanged only when the offers are equal.
 */
package com.cynovia.crm.common.views.activities.splash;

import androidx.recyclerview.widget.DiffUtil;

import com.cynovia.crm.common.model.response.splash.Offer;

import java.util.Objects;

public final class OfferDiffCallback extends DiffUtil.ItemCallback<Offer> {

    @Override
    public final boolean areItemsTheSame(Offer oldItem, Offer newItem) {
        return Objects.equals(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public final boolean areContentsTheSame(Offer oldItem, Offer newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
