/*
 * Inflates the home delivery overview layout and pulls each required child into a final field,
 * failing fast if any is absent. inflate checks the children one at a time inside the labelled
 * block missingId; the first null lookup records its resource id and breaks out, and the code
 * after the block turns that id into a resource name and throws. A binding is returned only when
 * every lookup succeeds, so a returned instance never holds a missing view. The toolbar and
 * progress areas are kept as their own binding objects rather than as bare views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.button.MaterialButton;

public final class HomeDeliveryOverviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView Tvquantity;

  @NonNull
  public final TextView addressEditButton;

  @NonNull
  public final MaterialButton placeOrderButton;

  @NonNull
  public final TextView deliveryAddressDetails;

  @NonNull
  public final TextView deliveryAddressTitle;

  /**
   * Holds what ToolbarBinding.bind returns for the included toolbar view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView points;

  /**
   * Holds what TrophyProgressBinding.bindProgress returns for the progress_layout child, not the
   * raw view.
   */
  @NonNull
  public final TrophyProgressBinding progressLayout;

  @NonNull
  public final TextView tvDeliveryMethod;

  @NonNull
  public final TextView tvDeliveryWay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmailId;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSTD;

  @NonNull
  public final TextView tvTitle;

  public HomeDeliveryOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView Tvquantity, @NonNull TextView addressEditButton,
      @NonNull MaterialButton placeOrderButton, @NonNull TextView deliveryAddressDetails,
      @NonNull TextView deliveryAddressTitle, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView points, @NonNull TrophyProgressBinding progressLayout,
      @NonNull TextView tvDeliveryMethod, @NonNull TextView tvDeliveryWay,
      @NonNull TextView tvDescription, @NonNull TextView tvEmailId, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvSTD, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.Tvquantity = Tvquantity;
    this.addressEditButton = addressEditButton;
    this.placeOrderButton = placeOrderButton;
    this.deliveryAddressDetails = deliveryAddressDetails;
    this.deliveryAddressTitle = deliveryAddressTitle;
    this.includeToolbar = includeToolbar;
    this.points = points;
    this.progressLayout = progressLayout;
    this.tvDeliveryMethod = tvDeliveryMethod;
    this.tvDeliveryWay = tvDeliveryWay;
    this.tvDescription = tvDescription;
    this.tvEmailId = tvEmailId;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSTD = tvSTD;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HomeDeliveryOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root detached and without parent
    // LayoutParams; the caller must add getRoot() to a hierarchy itself.
    View root = inflater.inflate(LayoutIds.home_delivery_overview_screen, null, false);
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      TextView Tvquantity = ViewBindings.findChildViewById(root, ViewIds.Tvquantity);
      if (Tvquantity == null) {
        id = ViewIds.Tvquantity;
        break missingId;
      }

      TextView addressEditButton = ViewBindings.findChildViewById(root, ViewIds.btnAddressEdit);
      if (addressEditButton == null) {
        id = ViewIds.btnAddressEdit;
        break missingId;
      }

      MaterialButton placeOrderButton = ViewBindings.findChildViewById(root, ViewIds.btnPlaceOrder);
      if (placeOrderButton == null) {
        id = ViewIds.btnPlaceOrder;
        break missingId;
      }

      TextView deliveryAddressDetails = ViewBindings.findChildViewById(root, ViewIds.deliveryAddressDetails);
      if (deliveryAddressDetails == null) {
        id = ViewIds.deliveryAddressDetails;
        break missingId;
      }

      TextView deliveryAddressTitle = ViewBindings.findChildViewById(root, ViewIds.deliveryAddressTitle);
      if (deliveryAddressTitle == null) {
        id = ViewIds.deliveryAddressTitle;
        break missingId;
      }

      // Here id is set before the lookup rather than inside the if, which leaves the right value
      // in id when the lookup fails and breaks.
      id = ViewIds.divider;
      // divider, divider1, groupPersonalDetails and nestedScrollView are looked up only to check
      // that they exist; a missing one throws, but none is kept in a field.
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(root, id);
      if (divider1 == null) {
        break missingId;
      }

      Group groupPersonalDetails = ViewBindings.findChildViewById(root, ViewIds.groupPersonalDetails);
      if (groupPersonalDetails == null) {
        id = ViewIds.groupPersonalDetails;
        break missingId;
      }

      // The cast sits mid-way through the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once the first eight children are found, before the toolbar is
      // looked up.
      ConstraintLayout rootView = (ConstraintLayout) root;

      View includeToolbar = ViewBindings.findChildViewById(root, ViewIds.includeToolbar);
      if (includeToolbar == null) {
        id = ViewIds.includeToolbar;
        break missingId;
      }
      // Bound only after the null check, so bind never receives a null view; the same order holds
      // for the progress layout below.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(root, ViewIds.nestedScrollView);
      if (nestedScrollView == null) {
        id = ViewIds.nestedScrollView;
        break missingId;
      }

      TextView points = ViewBindings.findChildViewById(root, ViewIds.points);
      if (points == null) {
        id = ViewIds.points;
        break missingId;
      }

      View progressLayout = ViewBindings.findChildViewById(root, ViewIds.progress_layout);
      if (progressLayout == null) {
        id = ViewIds.progress_layout;
        break missingId;
      }
      TrophyProgressBinding binding_progressLayout = TrophyProgressBinding.bindProgress(progressLayout);

      TextView tvDeliveryMethod = ViewBindings.findChildViewById(root, ViewIds.tvDeliveryMethod);
      if (tvDeliveryMethod == null) {
        id = ViewIds.tvDeliveryMethod;
        break missingId;
      }

      TextView tvDeliveryWay = ViewBindings.findChildViewById(root, ViewIds.tvDeliveryWay);
      if (tvDeliveryWay == null) {
        id = ViewIds.tvDeliveryWay;
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(root, ViewIds.tvDescription);
      if (tvDescription == null) {
        id = ViewIds.tvDescription;
        break missingId;
      }

      TextView tvEmailId = ViewBindings.findChildViewById(root, ViewIds.tvEmailId);
      if (tvEmailId == null) {
        id = ViewIds.tvEmailId;
        break missingId;
      }

      TextView tvPhoneNumber = ViewBindings.findChildViewById(root, ViewIds.tvPhoneNumber);
      if (tvPhoneNumber == null) {
        id = ViewIds.tvPhoneNumber;
        break missingId;
      }

      TextView tvSTD = ViewBindings.findChildViewById(root, ViewIds.tvSTD);
      if (tvSTD == null) {
        id = ViewIds.tvSTD;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(root, ViewIds.tvTitle);
      if (tvTitle == null) {
        id = ViewIds.tvTitle;
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the four presence-only views are dropped,
      // and the toolbar and progress areas go in as bindings.
      return new HomeDeliveryOverviewBinding(rootView, Tvquantity, addressEditButton,
          placeOrderButton, deliveryAddressDetails, deliveryAddressTitle, binding_includeToolbar,
          points, binding_progressLayout, tvDeliveryMethod, tvDeliveryWay, tvDescription, tvEmailId,
          tvPhoneNumber, tvSTD, tvTitle);
    }
    // getResourceName gives the full package:type/entry form. Only the first missing view is
    // reported: with points and tvTitle both absent, the points check breaks out first and the
    // message names points alone.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the ConstraintLayout that inflate cast from the layout root, typed as View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
