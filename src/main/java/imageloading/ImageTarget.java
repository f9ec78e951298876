package imageloading;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target whose subclasses receive the loaded resource without the transition. The image is
 * requested at its original size.
 */
public abstract class ImageTarget extends CustomTarget<Drawable> {

    public abstract void onResourceReady(Object resource);

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady((Object) resource);
    }

    @Override
    public abstract void onLoadCleared(Drawable placeholder);
}
