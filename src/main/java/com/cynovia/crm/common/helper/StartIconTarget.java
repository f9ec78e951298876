/*
 * Receives a drawable loaded by Glide and sets it as the start icon of the TextInputLayout given
 * at construction; CommonUtils.loadStartIcon creates it and starts the load.
 */
package com.cynovia.crm.common.helper;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.textfield.TextInputLayout;

/**
* A Glide target for loading a drawable for a TextInputLayout's start icon.
*/
public final class StartIconTarget extends CustomTarget<Drawable> {

    public final View layoutView;

    public StartIconTarget(TextInputLayout layoutView, int requestSize) {
        // Asks Glide for a size of 56 wide by requestSize high.
        super(56, requestSize);
        this.layoutView = layoutView;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // The constructor accepts only a TextInputLayout, so this check passes for every instance.
        if (layoutView instanceof TextInputLayout) {
            TextInputLayout textInput = (TextInputLayout) layoutView;
            textInput.setStartIconDrawable(drawable);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        // No-op
    }
}
