/*
 * Binds a ConstraintLayout holding a title text and a RecyclerView, with variant telling apart
 * instances from the two constructors.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {
  // Which layout this binding was created for.
  public final int variant;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull RecyclerView recyclerView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the same rootView whatever the variant.
   */
  @Override
  @NonNull
  public View getRoot() {
    int variant = this.variant;
    return rootView;
  }

  /**
   * Fixes variant at 1 and takes the RecyclerView before the title; the second argument's type
   * selects this overload over the four-argument one.
   */
  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.variant = 1;
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
