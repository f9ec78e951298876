/*
 * Inflates the row line layout and binds its four texts for discount, promo, quantity with name,
 * and rate, stopping at the first missing one and throwing with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RowLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView promo;

  @NonNull
  public final TextView quantityAndName;

  @NonNull
  public final TextView rate;

  public RowLineBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discount,
      @NonNull TextView promo, @NonNull TextView quantityAndName, @NonNull TextView rate,
      int variant) {
    this.rootView = rootView;
    this.discount = discount;
    this.promo = promo;
    this.quantityAndName = quantityAndName;
    this.rate = rate;
  }

  /**
   * parent only lends LayoutParams because attachToRoot is false; the root comes back unattached,
   * and the caller must add it.
   */
  @NonNull
  public static RowLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View root = inflater.inflate(LayoutIds.row_line, parent, false);
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      TextView discount = ViewBindings.findChildViewById(root, ViewIds.discount);
      if (discount == null) {
        id = ViewIds.discount;
        break missingId;
      }

      // The cast comes after the first lookup, so check order decides which exception appears:
      // with discount present, promo absent and a root that is not a ConstraintLayout, this line
      // throws ClassCastException before the promo check can report the missing view.
      ConstraintLayout rootView = (ConstraintLayout) root;

      TextView promo = ViewBindings.findChildViewById(root, ViewIds.promo);
      if (promo == null) {
        id = ViewIds.promo;
        break missingId;
      }

      TextView quantityAndName = ViewBindings.findChildViewById(root, ViewIds.quantity_and_name);
      if (quantityAndName == null) {
        id = ViewIds.quantity_and_name;
        break missingId;
      }

      TextView rate = ViewBindings.findChildViewById(root, ViewIds.rate);
      if (rate == null) {
        id = ViewIds.rate;
        break missingId;
      }

      return new RowLineBinding(rootView, discount, promo, quantityAndName, rate, 1);
    }
    // Reached only through a break, when id holds the first missing child's resource id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout cast inside inflate.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
