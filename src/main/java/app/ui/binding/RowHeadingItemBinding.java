/*
 * Inflates the row heading layout and binds its single header text, throwing with the resource
 * name if that text is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class RowHeadingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView header;

  public RowHeadingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      int variant) {
    this.rootView = rootView;
    this.header = header;
  }

  /**
   * parent goes to the inflater with attachToRoot false, so it only supplies LayoutParams for the
   * root; the returned root is not added to parent, and a null parent inflates without those
   * params.
   */
  @NonNull
  public static RowHeadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(LayoutIds.row_heading_item, parent, false);
    int id;
    missingId: {
      TextView header = ViewBindings.findChildViewById(root, ViewIds.header);
      if (header == null) {
        id = ViewIds.header;
        break missingId;
      }

      // The root is cast to LinearLayout only after header is found; any other root type throws
      // ClassCastException here.
      return new RowHeadingItemBinding((LinearLayout) root, header, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
