/*
 * Adapter for the badge cabinet list, built on ListAdapter, with BadgeDiffCallback deciding which
 * rows change when a new list is submitted. onCreateViewHolder inflates layout_badges_cabinet_item
 * and checks that the badge image, name and validity views exist before wrapping them in an
 * ItemBinding. onBindViewHolder loads the badge image with Glide, applies the badge's colour
 * filter, fills the texts and sets a row click listener built from the adapter and the badge.
 */
package com.cynovia.crm.common.views.fragments.badges;

import app.help.ActionClickListener;

import app.ui.binding.ItemBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.model.badges.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BadgesAdapter
extends ListAdapter {
    public final Function1<Badge, Unit> clickListener;

    public BadgesAdapter(Function1<Badge, Unit> function1) {
        super(new BadgeDiffCallback());
        this.clickListener = function1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder object, int n) {
        BadgeViewHolder badgeViewHolder = (BadgeViewHolder)object;
        Badge badge = (Badge)this.getItem(n);
        f.p(badge);
        // The Glide context is taken from S4_2.k, not from the item view.
        Context context = S4_2.k();
        Uri uri = Uri.parse(badge.getImage());
        // Badge image with the default badge as placeholder and error image
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(uri).placeholder(DrawableIds.ic_badge_default).error(DrawableIds.ic_badge_default);
        requestBuilder.into(badgeViewHolder.binding.ivBadge);
        // ImageView keeps its colour filter across drawable changes, so the filter also applies to
        // the placeholder and to the image once Glide delivers it asynchronously.
        badgeViewHolder.binding.ivBadge.setColorFilter(badge.getFilter());
        badgeViewHolder.binding.tvBadgeName.setText((CharSequence)badge.getName());
        String string = badge.getValidTill();
        TextView textView = badgeViewHolder.binding.tvValidDate;
        textView.setText((CharSequence)string);
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so an inactive badge hides its
        // validity date but keeps the space it takes in the card.
        n = badge.isActive() ? 0 : 4;
        textView.setVisibility(n);
        // A new listener is set on every bind, so a recycled row always reports the badge it
        // currently shows.
        badgeViewHolder.binding.root.setOnClickListener(new ActionClickListener(11, this, badge));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_badges_cabinet_item, parent, false);
        int id = ViewIds.ivBadge;
        ImageView ivBadge = (ImageView)ViewBindings.findChildViewById(view, id);
        // The required children are checked in turn, and id is updated before each lookup so the
        // error below names the first view that is missing.
        if (ivBadge != null) {
            id = ViewIds.tvBadgeName;
            TextView tvBadgeName = (TextView)ViewBindings.findChildViewById(view, id);
            if (tvBadgeName != null) {
                id = ViewIds.tvValidDate;
                TextView tvValidDate = (TextView)ViewBindings.findChildViewById(view, id);
                if (tvValidDate != null) {
                    CardView root = (CardView)view;
                    ItemBinding itemBinding = new ItemBinding(root, ivBadge, tvBadgeName, tvValidDate, 0);
                    return new BadgeViewHolder(itemBinding);
                }
            }
        }
        // This is reached only when the inflated layout lacks one of the three views, and the
        // failure is a NullPointerException carrying that id's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
