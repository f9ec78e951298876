/*
 * Inflates fragment_fuel_selection and checks that every required view is present before it builds
 * the binding. Each lookup is nested inside the success of the one before, in field order, so the
 * first missing view stops the chain. The toolbar is wrapped in its own ToolbarBinding, and the
 * layout root must be a ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.binding.ToolbarBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_fuel_selection (OTAFuelAmountActivity, the second-generation fuel amount
 * step): the toolbar (toolabr), the preset note (tvDefaultInfo), the amount grid
 * (rvFuelSelection), the info text, the Continue button, the "set as default" checkbox and the
 * note under it (tvFuelSelectionInfo).
 */
public final class FuelSelectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ToolbarBinding toolabr;

  @NonNull
  public final TextView tvDefaultInfo;

  @NonNull
  public final RecyclerView rvFuelSelection;

  @NonNull
  public final TextView tvInfoText;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvFuelSelectionInfo;

  public FuelSelectionBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding toolabr,
      @NonNull TextView tvDefaultInfo, @NonNull RecyclerView rvFuelSelection,
      @NonNull TextView tvInfoText, @NonNull MaterialButton btnContinue, @NonNull CheckBox checkbox,
      @NonNull TextView tvFuelSelectionInfo) {
    this.root = root;
    this.toolabr = toolabr;
    this.tvDefaultInfo = tvDefaultInfo;
    this.rvFuelSelection = rvFuelSelection;
    this.tvInfoText = tvInfoText;
    this.btnContinue = btnContinue;
    this.checkbox = checkbox;
    this.tvFuelSelectionInfo = tvFuelSelectionInfo;
  }

  /**
   * Inflates the layout without a parent. The exception names the first required view that is
   * missing.
   */
  @NonNull
  public static FuelSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout parameters from the XML are not
    // applied until the caller adds the view to a container.
    View view = inflater.inflate(LayoutIds.fragment_fuel_selection, null, false);
    // id is updated before each lookup. When a check fails, id still holds the id of the view that
    // was not found, and the exception message uses it.
    int id = ViewIds.toolabr;
    View toolbar = ViewBindings.findChildViewById(view, id);
    if (toolbar != null) {
      // The toolbar is bound as a whole included layout, and its inner views are reached through
      // ToolbarBinding.
      ToolbarBinding toolabr = ToolbarBinding.bind(toolbar);
      id = ViewIds.tvDefaultInfo;
      TextView tvDefaultInfo = ViewBindings.findChildViewById(view, id);
      if (tvDefaultInfo != null) {
        id = ViewIds.rvFuelSelection;
        RecyclerView rvFuelSelection = ViewBindings.findChildViewById(view, id);
        if (rvFuelSelection != null) {
          id = ViewIds.tvInfoText;
          TextView tvInfoText = ViewBindings.findChildViewById(view, id);
          if (tvInfoText != null) {
            id = ViewIds.btnContinue;
            MaterialButton btnContinue = ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
              id = ViewIds.checkbox;
              CheckBox checkbox = ViewBindings.findChildViewById(view, id);
              if (checkbox != null) {
                id = ViewIds.tvFuelSelectionInfo;
                TextView tvFuelSelectionInfo = ViewBindings.findChildViewById(view, id);
                if (tvFuelSelectionInfo != null) {
                  // The cast assumes the layout root is a ConstraintLayout. Any other root type
                  // throws ClassCastException.
                  return new FuelSelectionBinding((ConstraintLayout) view, toolabr, tvDefaultInfo,
                      rvFuelSelection, tvInfoText, btnContinue, checkbox, tvFuelSelectionInfo);
                }
              }
            }
          }
        }
      }
    }
    // Example: if checkbox is missing, the checks up to btnContinue pass and id is
    // ViewIds.checkbox. getResourceName turns that id into the package-qualified name of checkbox,
    // which ends the message.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the inflated layout root, which the caller attaches or sets as content.
    return root;
  }
}
