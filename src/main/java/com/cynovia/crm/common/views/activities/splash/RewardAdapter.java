/*
 * Shows Reward items as cards, paralleling OfferAdapter with a smaller layout. A ListAdapter diffs
 * lists via RewardDiffCallback, and onCreateViewHolder wraps the card's logo and title views in a
 * TrophyProgressBinding. onBindViewHolder fills those views and attaches a click handler that
 * captures onRewardClick and the row's reward.
 */
package com.cynovia.crm.common.views.activities.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.TrophyProgressBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.splash.Reward;

public final class RewardAdapter extends ListAdapter<Reward, RewardViewHolder> {
    public final OnRewardClickListener onRewardClick;

    public RewardAdapter(OnRewardClickListener onRewardClick) {
        super(new RewardDiffCallback());
        this.onRewardClick = onRewardClick;
    }

    @Override
    public final RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_guest_rewards_item, parent, false);
        int id = ViewIds.ivLogo;
        // The logo is looked up before the title; whichever lookup first returns null leaves its
        // ID in id for the exception message below.
        ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivLogo != null) {
            id = ViewIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                // The inflated root is cast to CardView, so the layout's root must be a CardView
                // or this line throws ClassCastException.
                TrophyProgressBinding binding = new TrophyProgressBinding((CardView) view, ivLogo, tvTitle, 6);
                return new RewardViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RewardViewHolder holder, int position) {
        Reward item = getItem(position);
        OnRewardClickListener onRewardClick = this.onRewardClick;
        Context context = S4_2.k();
        TrophyProgressBinding binding = holder.binding;
        String image;
        // A null reward or a null image becomes an empty path; a null reward also leaves the title
        // text null.
        if (item == null || (image = item.getImage()) == null) {
            image = "";
        }
        CommonUtils.loadImage(context, (ImageView) binding.firstView, image, 0);
        ((TextView) binding.secondView).setText(item != null ? item.getTitle() : null);
        ((CardView) binding.rootView).setOnClickListener(new com.google.android.material.snackbar.a_2(22, onRewardClick, item));
    }
}
