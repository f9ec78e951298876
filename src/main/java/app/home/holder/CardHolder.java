/*
 * A row holder for the emoji card. It keeps a FaqBinding and the HomeCardCallback that
 * EmojiClickListener reads through its owner field when reporting a tap.
 */
package app.home.holder;

import app.ui.binding.FaqBinding;

import android.app.Activity;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class CardHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    public final FaqBinding binding;
    public final HomeCardCallback listener;

    public CardHolder(Activity activity, FaqBinding imageView, HomeCardCallback listener) {
        // The binding's rootView is cast to CardView, so construction throws ClassCastException if
        // that root is another view type.
        super((CardView) imageView.rootView);
        f.s(activity, "activity");
        f.s(listener, "listener");
        this.binding = imageView;
        this.listener = listener;

    }


}
