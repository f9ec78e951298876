/*
 * Holds one slider page's ContainerBinding so onBindViewHolder can reach its image view; the
 * binding's rootView, an ImageView, is the item view.
 */
package com.cynovia.crm.common.views.activities.offers;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContainerBinding;

public final class SliderImageViewHolder extends RecyclerView.ViewHolder {
    public final ContainerBinding binding;

    public SliderImageViewHolder(ContainerBinding containerBinding) {
        super((ImageView) containerBinding.rootView);
        this.binding = containerBinding;
    }
}
