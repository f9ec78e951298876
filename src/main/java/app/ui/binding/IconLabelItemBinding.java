/*
 * Binds an existing LinearLayout row holding a description text, an icon and a label, in one of
 * two layouts that differ only in the icon's id. bind and bindEmptyIcon look the three children up
 * in the same order, stop at the first one missing and throw with its resource name, and otherwise
 * cast the root and record in variant which factory built the instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class IconLabelItemBinding implements ViewBinding {
  // Which layout this binding was created for.
  public final int variant;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  public IconLabelItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull TextView label, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Looks the icon up under imgV_ and marks the binding as variant 1.
   */
  @NonNull
  public static IconLabelItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, ViewIds.description);
      if (description == null) {
        id = ViewIds.description;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.imgV_);
      if (icon == null) {
        id = ViewIds.imgV_;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, ViewIds.label);
      if (label == null) {
        id = ViewIds.label;
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups, so a missing child is reported
      // before a wrong root type can raise ClassCastException.
      return new IconLabelItemBinding((LinearLayout) rootView, description, icon, label, 1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Works like bind, except that the icon comes from ivEmptyIcon and variant is 2.
   */
  @NonNull
  public static IconLabelItemBinding bindEmptyIcon(@NonNull View rootView) {
    int id;
    missingId: {
      TextView description = ViewBindings.findChildViewById(rootView, ViewIds.description);
      if (description == null) {
        id = ViewIds.description;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.ivEmptyIcon);
      if (icon == null) {
        id = ViewIds.ivEmptyIcon;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, ViewIds.label);
      if (label == null) {
        id = ViewIds.label;
        break missingId;
      }

      return new IconLabelItemBinding((LinearLayout) rootView, description, icon, label, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot, but typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    int variant = this.variant;
    return rootView;
  }

  /**
   * Fixes variant at 0, a value neither factory produces; icon comes before description here, and
   * the second argument's type selects this overload.
   */
  public IconLabelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView description, @NonNull TextView label) {
    this.variant = 0;
    this.rootView = rootView;
    this.icon = icon;
    this.description = description;
    this.label = label;
  }
}
