/*
 * Wraps a small included layout under one of several variants. bind holds a trophy image and a
 * message inside a ConstraintLayout (variant 2), and bindProgress holds a dotted progress bar
 * inside a FrameLayout (variant 9). Each factory throws a NullPointerException naming the first
 * required ID it cannot find. getRoot dispatches on variant to constraintRoot, frameRoot, or a
 * direct LinearLayout or CardView cast. All of them return the same rootView, only under a
 * narrower type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

import com.cynovia.crm.common.custom.HorizontalDottedProgress;

public final class TrophyProgressBinding implements ViewBinding {
  // Selects which of the layouts sharing this class is held.
  public final int variant;
  public final ViewGroup rootView;
  /**
   * In variant 2, firstView is the ivTrophy ImageView and secondView the tvMessage TextView. In
   * variant 9, they are the HorizontalDottedProgress and the root FrameLayout itself.
   */
  public final Object firstView;
  public final Object secondView;

  public TrophyProgressBinding(ViewGroup rootView, Object firstView, Object secondView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
  }

  /**
   * Checks ivTrophy, then tvMessage. The root must be a ConstraintLayout, or the cast throws
   * ClassCastException.
   */
  public static TrophyProgressBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.ivTrophy;
      ImageView ivTrophy = ViewBindings.findChildViewById(rootView, id);
      if (ivTrophy == null) {
        break missingId;
      }

      id = ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new TrophyProgressBinding((ConstraintLayout) rootView, ivTrophy, tvMessage, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TrophyProgressBinding bindProgress(View rootView) {
    int id = ViewIds.progressBar;
    HorizontalDottedProgress progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    FrameLayout layout = (FrameLayout) rootView;
    // secondView is the root layout itself, so in variant 9 secondView and rootView are the same
    // object.
    return new TrophyProgressBinding(layout, progressBar, layout, 9);
  }

  /**
   * Both branches cast the same rootView, so the result is identical for every variant; getRoot
   * calls this for variants 8 and 9.
   */
  public final FrameLayout frameRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 8:
        return (FrameLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }

  /**
   * All branches perform the same cast, so a root that is not a ConstraintLayout throws
   * ClassCastException whatever the variant.
   */
  public final ConstraintLayout constraintRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (ConstraintLayout) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 7:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  /**
   * Example: bindProgress sets 9, which goes to frameRoot and returns the FrameLayout; bind sets 2
   * and returns the ConstraintLayout. Variant 4 casts to LinearLayout and 6 to CardView. Any other
   * value, unknown ones included, falls to constraintRoot.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return constraintRoot();
      case 1:
        return constraintRoot();
      case 2:
        return constraintRoot();
      case 3:
        return constraintRoot();
      case 4:
        return (LinearLayout) rootView;
      case 5:
        return constraintRoot();
      case 6:
        return (CardView) rootView;
      case 7:
        return constraintRoot();
      case 8:
        return frameRoot();
      case 9:
        return frameRoot();
      default:
        return constraintRoot();
    }
  }
}
