/*
 * Binds the rating sheet's views from a layout whose root is a CoordinatorLayout. inflate builds
 * the tree with no parent and passes it to bind. bind casts the root and checks nine children by
 * id in a fixed order, including one image it requires but does not keep. It then returns the
 * binding, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cynovia.crm.common.custom.ratingbar.StarRatingBar;
import com.google.android.material.button.MaterialButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Binding for layout_in_app_rating: the rating bottom sheet with its star bar, the three rating
 * labels and the submit button. The CoordinatorLayout root is stored twice, as rootView and as
 * container.
 */
public final class InAppRatingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * findChildViewById is generic, so assigning its result to this type inserts a checked cast; a
   * view of another class under rating_bar fails with ClassCastException, not the missing-view
   * exception.
   */
  @NonNull
  public final StarRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public final AppCompatTextView tvLoveIt;

  @NonNull
  public final AppCompatTextView tvNotOkay;

  @NonNull
  public final AppCompatTextView tvOkay;

  @NonNull
  public final AppCompatTextView tvSubHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only stores references; bind passes the cast root for both the rootView and container
   * parameters.
   */
  public InAppRatingBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull CoordinatorLayout container, @NonNull StarRatingBar ratingBar,
      @NonNull AppCompatTextView tvHeader, @NonNull AppCompatTextView tvLoveIt,
      @NonNull AppCompatTextView tvNotOkay, @NonNull AppCompatTextView tvOkay,
      @NonNull AppCompatTextView tvSubHeader, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.container = container;
    this.ratingBar = ratingBar;
    this.tvHeader = tvHeader;
    this.tvLoveIt = tvLoveIt;
    this.tvNotOkay = tvNotOkay;
    this.tvOkay = tvOkay;
    this.tvSubHeader = tvSubHeader;
    this.tvTitle = tvTitle;
  }

  /**
   * With no parent, the root's own layout_ attributes are not resolved, and attaching getRoot() to
   * a window or parent is left to the caller.
   */
  @NonNull
  public static InAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.layout_in_app_rating, null, false));
  }

  /**
   * Each null lookup breaks out of the labeled block with id still set to that child, and the
   * message names it. Example: if tvOkay is absent, the first six checks pass, id is
   * ViewIds.tvOkay, and the exception names that resource.
   */
  @NonNull
  public static InAppRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast comes after the btnClose check, so a missing btnClose is reported first; a root
      // of another type then fails here with ClassCastException before any later child is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // The image must be present but is not kept in the binding.
      id = ViewIds.ivImage;
      // A missing ivImage therefore still aborts binding and is named in the message, even though
      // no field exposes it.
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.rating_bar;
      StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = ViewIds.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = ViewIds.tvLoveIt;
      AppCompatTextView tvLoveIt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoveIt == null) {
        break missingId;
      }

      id = ViewIds.tvNotOkay;
      AppCompatTextView tvNotOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOkay == null) {
        break missingId;
      }

      id = ViewIds.tvOkay;
      AppCompatTextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = ViewIds.tvSubHeader;
      AppCompatTextView tvSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeader == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // container fills both the first and third parameters.
      return new InAppRatingBinding(container, btnClose, container, ratingBar, tvHeader, tvLoveIt,
          tvNotOkay, tvOkay, tvSubHeader, tvTitle);
    }
    // If id has no resource name, getResourceName throws Resources.NotFoundException instead of
    // producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Covariant override, so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
