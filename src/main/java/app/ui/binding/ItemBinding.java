/*
 * Connects the views of an inflated badge item to typed fields. inflate builds the view tree and
 * hands its root to bind. bind finds the three children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Once built, the fields never change and
 * getRoot returns the CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for a badge cabinet item (layout_badges_cabinet_item): a CardView root with the badge
 * image, its name and its validity date.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvBadgeName;

  @NonNull
  public final TextView tvValidDate;

  /**
   * bind always stores 0 here, so any other value comes only from calling the constructor
   * directly.
   */
  public final int variant;

  public ItemBinding(@NonNull CardView root, @NonNull ImageView ivBadge,
      @NonNull TextView tvBadgeName, @NonNull TextView tvValidDate, int variant) {
    this.root = root;
    this.ivBadge = ivBadge;
    this.tvBadgeName = tvBadgeName;
    this.tvValidDate = tvValidDate;
    this.variant = variant;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so the parent only supplies layout params and the caller must attach
    // the view.
    return bind(inflater.inflate(LayoutIds.layout_badges_cabinet_item, parent, false));
  }

  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and jumps to the throw below, with id still set to the lookup
    // that failed; for example, a missing tvBadgeName leaves id equal to ViewIds.tvBadgeName.
    missingId: {
      id = ViewIds.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = ViewIds.tvBadgeName;
      TextView tvBadgeName = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeName == null) {
        break missingId;
      }

      id = ViewIds.tvValidDate;
      TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ItemBinding((CardView) rootView, ivBadge, tvBadgeName, tvValidDate, 0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
