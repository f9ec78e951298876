/*
 * Groups the fuel confirmation screen's views into one holder of final references. It covers two
 * payment-method sections, the fuel selection list, pump number, odometer and fleet id inputs, the
 * rewards area and the confirm button. The progress and toolbar includes are exposed as their own
 * bindings. There is no inflate or bind, so the creating code supplies every view positionally and
 * the constructor assigns them without lookups or checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_confirm_fuel_selection, built by hand in
 * ConfirmFuelSelectionFragment.onCreateView(). The root NestedScrollView is stored twice, as
 * rootView and as scrollView; progressBarConfirm is the progress_bar_confirm include and toolbar
 * the toolbr include.
 */
public final class ConfirmFuelSelectionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Setting visibility on this Group sets it on every view the Group references in the layout. A
   * member's own visibility set directly is overridden when the Group is laid out, so members are
   * shown or hidden through the Group.
   */
  @NonNull
  public final Group b2bPaymentMethod;

  @NonNull
  public final Group b2cPaymentMethod;

  @NonNull
  public final MaterialCardView blueCardBorderBox;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ConstraintLayout containerB2B;

  @NonNull
  public final ConstraintLayout containerFuelRewards;

  /**
   * A plain EditText with no TextInputLayout among this binding's fields, unlike edPumpNumber,
   * which has tilPumpNumber alongside it.
   */
  @NonNull
  public final EditText edFleetId;

  @NonNull
  public final EditText edOdometer;

  @NonNull
  public final TextInputEditText edPumpNumber;

  @NonNull
  public final MaterialCardView fleetBlueCardBorderBox;

  @NonNull
  public final Group fuelAmountContainer;

  @NonNull
  public final TextView icFleetIdStar;

  @NonNull
  public final TextView icOdometerStar;

  @NonNull
  public final TextView icStar;

  @NonNull
  public final TextView icStarPaymentMethod;

  @NonNull
  public final TextView icStarPumpNumber;

  @NonNull
  public final TextView labelEnterPumpNumber;

  @NonNull
  public final TextView labelFuelSelect;

  @NonNull
  public final LinearLayout llFleetID;

  @NonNull
  public final LinearLayout llFuelRewardContainer;

  @NonNull
  public final LinearLayout llOdometer;

  @NonNull
  public final MaterialCardView odometerBlueCardBorderBox;

  /**
   * A nested binding object rather than a View; the overlay's inner views are reached through its
   * own fields.
   */
  @NonNull
  public final TrophyProgressBinding progressBarConfirm;

  @NonNull
  public final MaterialCardView rewardsBoxField;

  @NonNull
  public final RecyclerView rvFuelSelection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputLayout tilPumpNumber;

  /**
   * A nested ToolbarBinding over the toolbar include, not a Toolbar widget itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvB2bCardName;

  @NonNull
  public final TextView tvB2bCardNumber;

  @NonNull
  public final TextView tvB2bDefault;

  /**
   * Typed as AppCompatTextView while the matching b2b fields are plain TextView. AppCompatTextView
   * extends TextView, so code that fills both sections can take TextView parameters.
   */
  @NonNull
  public final AppCompatTextView tvB2cCardNumber;

  @NonNull
  public final AppCompatTextView tvB2cDefault;

  @NonNull
  public final AppCompatTextView tvFleetID;

  @NonNull
  public final AppCompatTextView tvFleetIdInfo;

  @NonNull
  public final AppCompatTextView tvFuelReward;

  /**
   * Plain TextView, unlike the neighbouring AppCompatTextView fields; the two types differ only in
   * declared field type here.
   */
  @NonNull
  public final TextView tvFuelRewardEdit;

  @NonNull
  public final AppCompatTextView tvKMs;

  @NonNull
  public final AppCompatTextView tvNoRewards;

  @NonNull
  public final AppCompatTextView tvOdoInfo;

  @NonNull
  public final AppCompatTextView tvOdometerNumber;

  @NonNull
  public final AppCompatTextView tvPaymentEdit;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvVouchersNote;

  /**
   * Arguments are positional and many neighbours share a type, such as the run of
   * AppCompatTextView parameters at the end. Swapping two of them still compiles and silently
   * binds the wrong view. No argument is checked or looked up.
   */
  public ConfirmFuelSelectionBinding(@NonNull NestedScrollView rootView, @NonNull Group b2bPaymentMethod, @NonNull Group b2cPaymentMethod, @NonNull MaterialCardView blueCardBorderBox, @NonNull MaterialButton btnConfirm, @NonNull ConstraintLayout containerB2B, @NonNull ConstraintLayout containerFuelRewards, @NonNull EditText edFleetId, @NonNull EditText edOdometer, @NonNull TextInputEditText edPumpNumber, @NonNull MaterialCardView fleetBlueCardBorderBox, @NonNull Group fuelAmountContainer, @NonNull TextView icFleetIdStar, @NonNull TextView icOdometerStar, @NonNull TextView icStar, @NonNull TextView icStarPaymentMethod, @NonNull TextView icStarPumpNumber, @NonNull TextView labelEnterPumpNumber, @NonNull TextView labelFuelSelect, @NonNull LinearLayout llFleetID, @NonNull LinearLayout llFuelRewardContainer, @NonNull LinearLayout llOdometer, @NonNull MaterialCardView odometerBlueCardBorderBox, @NonNull TrophyProgressBinding progressBarConfirm, @NonNull MaterialCardView rewardsBoxField, @NonNull RecyclerView rvFuelSelection, @NonNull NestedScrollView scrollView, @NonNull TextInputLayout tilPumpNumber, @NonNull ToolbarBinding toolbar, @NonNull TextView tvB2bCardName, @NonNull TextView tvB2bCardNumber, @NonNull TextView tvB2bDefault, @NonNull AppCompatTextView tvB2cCardNumber, @NonNull AppCompatTextView tvB2cDefault, @NonNull AppCompatTextView tvFleetID, @NonNull AppCompatTextView tvFleetIdInfo, @NonNull AppCompatTextView tvFuelReward, @NonNull TextView tvFuelRewardEdit, @NonNull AppCompatTextView tvKMs, @NonNull AppCompatTextView tvNoRewards, @NonNull AppCompatTextView tvOdoInfo, @NonNull AppCompatTextView tvOdometerNumber, @NonNull AppCompatTextView tvPaymentEdit, @NonNull AppCompatTextView tvPaymentMethod, @NonNull AppCompatTextView tvVouchersNote) {
    this.rootView = rootView;
    this.b2bPaymentMethod = b2bPaymentMethod;
    this.b2cPaymentMethod = b2cPaymentMethod;
    this.blueCardBorderBox = blueCardBorderBox;
    this.btnConfirm = btnConfirm;
    this.containerB2B = containerB2B;
    this.containerFuelRewards = containerFuelRewards;
    this.edFleetId = edFleetId;
    this.edOdometer = edOdometer;
    this.edPumpNumber = edPumpNumber;
    this.fleetBlueCardBorderBox = fleetBlueCardBorderBox;
    this.fuelAmountContainer = fuelAmountContainer;
    this.icFleetIdStar = icFleetIdStar;
    this.icOdometerStar = icOdometerStar;
    this.icStar = icStar;
    this.icStarPaymentMethod = icStarPaymentMethod;
    this.icStarPumpNumber = icStarPumpNumber;
    this.labelEnterPumpNumber = labelEnterPumpNumber;
    this.labelFuelSelect = labelFuelSelect;
    this.llFleetID = llFleetID;
    this.llFuelRewardContainer = llFuelRewardContainer;
    this.llOdometer = llOdometer;
    this.odometerBlueCardBorderBox = odometerBlueCardBorderBox;
    this.progressBarConfirm = progressBarConfirm;
    this.rewardsBoxField = rewardsBoxField;
    this.rvFuelSelection = rvFuelSelection;
    this.scrollView = scrollView;
    this.tilPumpNumber = tilPumpNumber;
    this.toolbar = toolbar;
    this.tvB2bCardName = tvB2bCardName;
    this.tvB2bCardNumber = tvB2bCardNumber;
    this.tvB2bDefault = tvB2bDefault;
    this.tvB2cCardNumber = tvB2cCardNumber;
    this.tvB2cDefault = tvB2cDefault;
    this.tvFleetID = tvFleetID;
    this.tvFleetIdInfo = tvFleetIdInfo;
    this.tvFuelReward = tvFuelReward;
    this.tvFuelRewardEdit = tvFuelRewardEdit;
    this.tvKMs = tvKMs;
    this.tvNoRewards = tvNoRewards;
    this.tvOdoInfo = tvOdoInfo;
    this.tvOdometerNumber = tvOdometerNumber;
    this.tvPaymentEdit = tvPaymentEdit;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvVouchersNote = tvVouchersNote;
  }

  /**
   * Declared to return View although rootView is a NestedScrollView, so scrolling calls go through
   * the rootView or scrollView field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
