package com.cynovia.crm.common.helper;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import imagetarget.SizedTarget;

/**
* A Glide target for loading a drawable for a TextInputLayout's start icon.
*/
public final class StartIconTarget extends SizedTarget {

    public final View layoutView;

    public StartIconTarget(TextInputLayout layoutView, int requestSize) {
        super(56, requestSize);
        this.layoutView = layoutView;
    }

    @Override
    public void onResourceReady(Object resource) {
        // A resource that is not a Drawable throws ClassCastException at this cast.
        Drawable drawable = (Drawable) resource;
        // Always true for instances built here, since the constructor accepts only a
        // TextInputLayout.
        if (layoutView instanceof TextInputLayout) {
            TextInputLayout textInput = (TextInputLayout) layoutView;
            textInput.setStartIconDrawable(drawable);
        }
    }

    /**
     * Clearing leaves the last start icon in place.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {
        // No-op
    }
}
