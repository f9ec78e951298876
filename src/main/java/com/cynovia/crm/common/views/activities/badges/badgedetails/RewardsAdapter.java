/*
 * Shows a list of BadgeRewards as card rows that display the reward name and, depending on
 * showRedeemed and each reward's redeemed flag, a redeemed label. onCreateViewHolder inflates the
 * badge-details row layout, checks that its three required text views exist, and wraps them in a
 * RewardViewHolder. onBindViewHolder then fills the texts, decides which views are visible, and
 * attaches a click listener that carries the reward, the flag and the badge status. The three
 * constructor arguments are held for the adapter's whole life.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.enums.BadgesStatus;
import com.cynovia.crm.common.model.badges.BadgeRewards;

import java.util.List;

import app.ui.binding.FieldItemBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RewardsAdapter extends RecyclerView.Adapter<RewardViewHolder> {
    /**
     * Held by reference rather than copied, so getItemCount and each bind read the caller's list
     * as it is at that moment.
     */
    public final List<BadgeRewards> rewards;
    /**
     * When false, every row shows the plain title and never the redeemed label, whatever each
     * reward's flag says.
     */
    public final boolean showRedeemed;
    public final BadgesStatus badgesStatus;

    public RewardsAdapter(List<BadgeRewards> rewards, boolean showRedeemed, BadgesStatus badgesStatus) {
        super();
        f.s(rewards, "rewards");
        this.rewards = rewards;
        this.showRedeemed = showRedeemed;
        this.badgesStatus = badgesStatus;
    }

    @Override
    public final int getItemCount() {
        return rewards.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RewardViewHolder holder, int position) {
        f.s(holder, "holder");
        final var binding = holder.binding;
        // The name goes into both title views, and the visibility rules pick one of them. With
        // showRedeemed off, only the third item shows. With it on, an unredeemed reward shows only
        // the second item, and a redeemed one shows the third item plus the redeemed label in the
        // first.
        final var reward = rewards.get(position);

        ((TextView) binding.secondItem).setText(reward.getName());

        ((TextView) binding.thirdItem).setText(reward.getName());
        ((TextView) binding.firstItem).setText(S4_2.p("sh_redeemed", null, 6));

        ((TextView) binding.secondItem).setVisibility((showRedeemed && !reward.isRedeemed()) ? View.VISIBLE : View.GONE);
        ((TextView) binding.thirdItem).setVisibility((showRedeemed && reward.isRedeemed()) || !showRedeemed ? View.VISIBLE : View.GONE);
        ((TextView) binding.firstItem).setVisibility(reward.isRedeemed() && showRedeemed ? View.VISIBLE : View.GONE);

        // A new listener is created on every bind, so a recycled row never keeps the previous
        // reward's click target.
        binding.getRoot().setOnClickListener(new BadgeRewardClickListener(reward, showRedeemed, badgesStatus));
    }

    @NonNull
    @Override
    public final RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.layout_rewards_badge_details_item, parent, false);

        // The id is updated before each lookup, so if a view is missing, the exception at the end
        // names the first one that was not found.
        var id = ViewIds.tvRedeemed;
        var tvRedeemedTitle = ViewBindings.findChildViewById(view, id);
        if (tvRedeemedTitle != null) {
            id = ViewIds.tvRewardTitle;
            var tvRewardTitle = ViewBindings.findChildViewById(view, id);
            if (tvRewardTitle != null) {
                id = ViewIds.tvRewardTitleRedeemed;
                var tvRewardTitleRedeemed = ViewBindings.findChildViewById(view, id);
                if (tvRewardTitleRedeemed != null) {
                    // All three views are required; a row is built only when every lookup
                    // succeeded.
                    var binding = new FieldItemBinding((CardView) view, (TextView) tvRedeemedTitle, (TextView) tvRewardTitle, (TextView) tvRewardTitleRedeemed, 16);
                    return new RewardViewHolder(binding);
                }
            }
        }

        // Reached only when one of the lookups returned null; the message carries the resource
        // name of that missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
