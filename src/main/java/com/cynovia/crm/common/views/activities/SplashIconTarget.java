/*
 * An image-loading target that sets SplashActivity's rlPartnerOffers input layout start icon. When
 * a load finishes it uses the loaded drawable, and when the load is cleared it uses the
 * placeholder. In both cases the drawable's bounds are first set to a 100 by 100 pixel box.
 */
package com.cynovia.crm.common.views.activities;

import android.graphics.drawable.Drawable;

import app.ui.binding.OffersBinding;

import imageloading.ImageTarget;

import com.bumptech.glide.f;
import com.google.android.material.textfield.TextInputLayout;

public final class SplashIconTarget extends ImageTarget {
    public final SplashActivity activity;

    public SplashIconTarget(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResourceReady(Object resource) {
        ((Drawable) resource).setBounds(0, 0, 100, 100);
        OffersBinding binding = this.activity.binding;
        if (binding == null) {
            f.J("binding");
            throw null;
        } else {
            ((TextInputLayout) binding.rlPartnerOffers).setStartIconDrawable((Drawable) resource);
        }
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // A null placeholder skips the sizing. setStartIconDrawable(null) then removes the start
        // icon.
        if (placeholder != null) {
            placeholder.setBounds(0, 0, 100, 100);
        }

        OffersBinding binding = this.activity.binding;
        if (binding == null) {
            f.J("binding");
            throw null;
        } else {
            TextInputLayout partnerLayout = (TextInputLayout) binding.rlPartnerOffers;
            partnerLayout.setStartIconDrawable(placeholder);
        }
    }
}
