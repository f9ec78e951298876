/*
 * Shows a list of Offer items as cards. A ListAdapter diffs submitted lists with
 * OfferDiffCallback, and onCreateViewHolder inflates the card layout and wraps its five child
 * views in a MultiItemBinding. onBindViewHolder copies an offer's title, points, image and label
 * into those views. Each card's root gets a click handler built from the constructor's listener
 * and that row's offer.
 */
package com.cynovia.crm.common.views.activities.splash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MultiItemBinding;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.splash.Offer;

public final class OfferAdapter extends ListAdapter<Offer, OfferViewHolder> {
    public final OnOfferClickListener listener;

    public OfferAdapter(OnOfferClickListener listener) {
        super(new OfferDiffCallback());
        this.listener = listener;
    }

    @Override
    public final OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_exclusive_offers_item, parent, false);
        int id = ViewIds.cvPurpleTagContainer;
        // The lookups are nested, so the first missing view stops the chain and id still holds
        // that view's ID. For example, if only the background is absent, id is
        // ViewIds.ivBackground and the exception below names it.
        CardView cvPurpleTagContainer = (CardView) ViewBindings.findChildViewById(view, id);
        if (cvPurpleTagContainer != null) {
            id = ViewIds.ivBackground;
            ImageView ivBackground = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBackground != null) {
                id = ViewIds.purpleTagText;
                TextView purpleTagText = (TextView) ViewBindings.findChildViewById(view, id);
                if (purpleTagText != null) {
                    id = ViewIds.tvName;
                    TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvName != null) {
                        id = ViewIds.tvPoints;
                        TextView tvPoints = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvPoints != null) {
                            MultiItemBinding binding = new MultiItemBinding((ConstraintLayout) view, cvPurpleTagContainer,
                                    ivBackground, purpleTagText, tvName, tvPoints, 17);
                            return new OfferViewHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(OfferViewHolder holder, int position) {
        // getItem may yield null here; each use below checks for it, leaving the texts null, the
        // image path empty and the label view hidden.
        Offer item = getItem(position);
        OnOfferClickListener listener = this.listener;
        MultiItemBinding binding = holder.binding;
        ((TextView) binding.contentView).setText(item != null ? item.getTitle() : null);
        ((TextView) binding.footerView).setText(item != null ? item.getPoints() : null);
        Context context = S4_2.k();
        String image;
        // A missing offer and a missing image both map to an empty path before loading.
        if (item == null || (image = item.getImage()) == null) {
            image = "";
        }
        CommonUtils.loadImage(context, (ImageView) binding.secondaryView, image, 0);
        String title = item != null ? item.getLabel() : null;
        // The label view is hidden for a null or empty label and shown otherwise; its text is
        // still set afterwards in both cases.
        if (title == null || title.length() == 0) {
            ((TextView) binding.titleView).setVisibility(View.GONE);
        } else {
            ((TextView) binding.titleView).setVisibility(View.VISIBLE);
        }
        ((TextView) binding.titleView).setText(item != null ? item.getLabel() : null);

        // The handler captures the listener and this row's item at bind time, so a rebind replaces
        // it with one holding the new item.
        binding.getRoot().setOnClickListener(new com.google.android.material.snackbar.a_2(21, listener, item));
    }
}
