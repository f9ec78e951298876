/*
 * Holds direct references to the views of a card row: a CardView, content and view3 layouts, title
 * and subtitle texts and a trailing icon under a ConstraintLayout root. Nothing here looks views
 * up, so the caller finds them and passes them to either constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final ConstraintLayout view3;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView trailingIcon, @NonNull ConstraintLayout view3) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.subtitle = subtitle;
    this.title = title;
    this.trailingIcon = trailingIcon;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same fields as the first constructor but in another order; Java picks the overload by the
   * fourth argument's type. content and view3 share a type, as do subtitle and title, so swapping
   * either pair still compiles and binds the wrong view.
   */
  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull ConstraintLayout view3,
      @NonNull ImageView trailingIcon, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.view3 = view3;
    this.trailingIcon = trailingIcon;
    this.subtitle = subtitle;
    this.title = title;
  }
}
