/*
 * Feeds a RecyclerView carousel from a list of WalkData items, showing only the first image URL of
 * each item. Holders are built from the item_carousal_image layout and filled through
 * CommonUtils.loadImage.
 */
package com.cynovia.crm.common.views.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;
import com.cynovia.crm.common.helper.CommonUtils;
import com.cynovia.crm.common.model.response.walk_through.WalkData;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class CarouselImageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each position is cast to WalkData when bound, so every entry must be one.
     */
    public final List items;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CarouselImageViewHolder carouselImageViewHolder = (CarouselImageViewHolder) viewHolder;
        f.s(carouselImageViewHolder, "holder");
        // For images ["a.png", "b.png"] only "a.png" is shown. A null or empty list, or a null
        // first entry, passes "" to loadImage instead.
        List<String> image = ((WalkData) this.items.get(i)).getImage();
        String str;
        if (image == null || image.isEmpty() || (str = image.get(0)) == null) {
            str = "";
        }
        Context context = this.context;
        CommonUtils.loadImage(context, carouselImageViewHolder.imageView, str, 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        f.s(viewGroup, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_carousal_image, viewGroup, false);
        f.p(inflate);
        return new CarouselImageViewHolder(inflate);
    }

    public CarouselImageAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
    }
}
