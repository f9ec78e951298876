/*
 * Inflates the transaction detail header layout and binds its one AppCompatTextView,
 * tvPurchasedItemsNTD, throwing with that view's resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class TransactionDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPurchasedItemsNTD;

  public TransactionDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPurchasedItemsNTD, int variant) {
    this.rootView = rootView;
    this.tvPurchasedItemsNTD = tvPurchasedItemsNTD;
  }

  /**
   * parent only provides LayoutParams for the inflated root because attachToRoot is false; the
   * caller adds the returned root to a hierarchy, and a null parent inflates without those params.
   */
  @NonNull
  public static TransactionDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(LayoutIds.layout_transcation_detail_header, parent, false);
    int id;
    missingId: {
      AppCompatTextView tvPurchasedItemsNTD = ViewBindings.findChildViewById(root, ViewIds.tvPurchasedItemsNTD);
      if (tvPurchasedItemsNTD == null) {
        id = ViewIds.tvPurchasedItemsNTD;
        break missingId;
      }

      // The ConstraintLayout cast follows the lookup, so a missing text view is reported before a
      // wrong root type throws ClassCastException.
      return new TransactionDetailHeaderBinding((ConstraintLayout) root, tvPurchasedItemsNTD, 1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the root that inflate cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
