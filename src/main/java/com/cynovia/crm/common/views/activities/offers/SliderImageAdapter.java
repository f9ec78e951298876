/*
 * Feeds the offer detail image pager, where each item is one ImageView loaded from the URL at that
 * position in images. Items are created from the image slider layout, whose root must be an
 * ImageView, and are bound through a ContainerBinding wrapper.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;
import app.resources.LayoutIds;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.helper.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public final class SliderImageAdapter extends RecyclerView.Adapter {

    public final List images;

    public SliderImageAdapter(ArrayList arrayList) {
        this.images = arrayList;
    }

    public final int getItemCount() {
        return this.images.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SliderImageViewHolder sliderImageViewHolder = (SliderImageViewHolder) viewHolder;
        f.s(sliderImageViewHolder, "holder");
        Context appContext = ShellApplication.appContext;
        // Images load with the context from S4_2.k(), not with the item view's own context.
        Context context = S4_2.k();
        List list = this.images;
        // The entry at position is cast to String, so images must hold only strings.
        CommonUtils.loadImage(context, (ImageView) sliderImageViewHolder.binding.extraView, (String) list.get(position), 0);
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        f.s(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.layout_image_slider_item, viewGroup, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The cast needs the layout's root to be an ImageView; any other root type throws
        // ClassCastException here.
        ImageView imageView = (ImageView) inflate;
        ContainerBinding containerBinding = new ContainerBinding(imageView, 4, imageView);
        return new SliderImageViewHolder(containerBinding);
    }
}
