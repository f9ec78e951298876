/*
 * Looks up the carousel item's image view once, when the holder is created, so each later bind
 * reuses it.
 */
package com.cynovia.crm.common.views.activities;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

import app.resources.ViewIds;

public final class CarouselImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public CarouselImageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(ViewIds.imageViewCarousal);
        f.r(findViewById, "findViewById(...)");
        // The cast requires imageViewCarousal to be an ImageView in the inflated item layout.
        this.imageView = (ImageView) findViewById;
    }
}
