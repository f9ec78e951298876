/*
 * Glide target that sets a loaded drawable as a view's background. The drawable is marked
 * auto-mirrored when the activity's configuration has a right-to-left layout direction.
 */
package com.cynovia.crm.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

public final class ViewBackgroundTarget extends CustomTarget<Drawable> {
    /**
     * The activity and view are held for the whole life of the target.
     */
    public final Context hostContext;
    public final View hostView;

    public ViewBackgroundTarget(Activity activity, View view) {
        this.hostContext = activity;
        this.hostView = view;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable obj, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = obj;
        boolean rtl = false;
        Context context = this.hostContext;
        // The activity must be non-null; a null one fails here before the view is touched.
        Objects.requireNonNull(context, "context");
        Configuration configuration = context.getResources().getConfiguration();
        Objects.requireNonNull(configuration, "getConfiguration(...)");
        // 1 is View.LAYOUT_DIRECTION_RTL; 0 (left-to-right) leaves the drawable unmirrored.
        if (configuration.getLayoutDirection() == 1) {
            rtl = true;
        }
        View view = this.hostView;
        // Mirror the background for right-to-left layouts
        if (rtl) {
            // Auto-mirroring flips only the background, following the view's layout direction.
            drawable.setAutoMirrored(true);
        }
        view.setBackground(drawable);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
