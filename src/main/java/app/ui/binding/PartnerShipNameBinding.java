/*
 * Inflates the partnership-name activity layout into a holder for its code and end-date inputs
 * with their TextInputLayouts, a nested progress binding and the upgrade button. inflate requires
 * seven IDs, the toolbar among them, and fails with a NullPointerException naming the first one
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class PartnerShipNameBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextInputEditText edPartnerShipCode;

  public final TextInputLayout edPartnerShipCodeLayout;

  public final TextInputEditText endDate;

  public final TextInputLayout endDateLayout;

  public final TrophyProgressBinding progressLayout;

  public final MaterialButton upgradeBtn;

  /**
   * Accepts a trailing int that is not stored; there is no variant field, and getRoot returns
   * rootView directly.
   */
  public PartnerShipNameBinding(ConstraintLayout rootView,
      TextInputEditText edPartnerShipCode,
      TextInputLayout edPartnerShipCodeLayout, TextInputEditText endDate,
      TextInputLayout endDateLayout, TrophyProgressBinding progressLayout,
      MaterialButton upgradeBtn, int variant) {
    this.rootView = rootView;
    this.edPartnerShipCode = edPartnerShipCode;
    this.edPartnerShipCodeLayout = edPartnerShipCodeLayout;
    this.endDate = endDate;
    this.endDateLayout = endDateLayout;
    this.progressLayout = progressLayout;
    this.upgradeBtn = upgradeBtn;
  }

  public static PartnerShipNameBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached; the seven
    // IDs are checked in the order written.
    View rootView = inflater.inflate(LayoutIds.activity_partner_ship_name, null, false);
    int id;
    missingId: {
      id = ViewIds.edPartnerShipCode;
      TextInputEditText edPartnerShipCode = ViewBindings.findChildViewById(rootView, id);
      if (edPartnerShipCode == null) {
        break missingId;
      }

      id = ViewIds.edPartnerShipCodeLayout;
      TextInputLayout edPartnerShipCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (edPartnerShipCodeLayout == null) {
        break missingId;
      }

      id = ViewIds.end_date;
      TextInputEditText endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = ViewIds.end_date_layout;
      TextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = ViewIds.partner_toolbar;
      View partnerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (partnerToolbar == null) {
        break missingId;
      }
      // The ToolbarBinding returned here is discarded, so this binding exposes no toolbar. The
      // partner_toolbar view is still required, and any exception from bind propagates.
      ToolbarBinding.bind(partnerToolbar);

      id = ViewIds.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      // bindProgress casts progressLayout to FrameLayout and requires a progressBar child,
      // producing a variant-9 TrophyProgressBinding.
      TrophyProgressBinding binding_progressLayout = TrophyProgressBinding.bindProgress(progressLayout);

      id = ViewIds.upgrade_btn;
      MaterialButton upgradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is another type;
      // the trailing 0 has no effect.
      return new PartnerShipNameBinding((ConstraintLayout) rootView, edPartnerShipCode,
          edPartnerShipCodeLayout, endDate, endDateLayout, binding_progressLayout, upgradeBtn, 0
        );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
