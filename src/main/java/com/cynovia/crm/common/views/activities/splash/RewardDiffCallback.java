/*
 * Tells DiffUtil that two rewards are the same row when their titles match, null titles included,
 * and unchanged only when the rewards are equal.
 */
package com.cynovia.crm.common.views.activities.splash;

import androidx.recyclerview.widget.DiffUtil;

import com.cynovia.crm.common.model.response.splash.Reward;

import java.util.Objects;

public final class RewardDiffCallback extends DiffUtil.ItemCallback<Reward> {

    @Override
    public final boolean areItemsTheSame(Reward oldItem, Reward newItem) {
        return Objects.equals(oldItem.getTitle(), newItem.getTitle());
    }

    @Override
    public final boolean areContentsTheSame(Reward oldItem, Reward newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
