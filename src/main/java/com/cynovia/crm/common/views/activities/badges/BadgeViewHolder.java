package com.cynovia.crm.common.views.activities.badges;

import app.ui.binding.OtpFormBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is the CardView that serves as the item root.
 */
public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public final OtpFormBinding binding;

    public BadgeViewHolder(OtpFormBinding otpFormBinding) {
        super((CardView) otpFormBinding.getRoot());
        this.binding = otpFormBinding;
    }
}
