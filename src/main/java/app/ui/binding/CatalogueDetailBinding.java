/*
 * Holds typed references to the catalogue detail screen's views so the screen can update them
 * directly. It has no inflate or bind method: the caller finds each view and passes it to the
 * constructor, which stores them without checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for activity_new_catalogue_detail, built by hand in
 * CatalogueDetailActivity.getLayoutId(): reward header, quantity stepper, cart value, points
 * balance and total, terms link and the redeem button.
 */
public final class CatalogueDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButtonCD;

  @NonNull
  public final TextView balancePts;

  /**
   * Declared as ImageView rather than a button type, so the stepper's click handling is attached
   * to these views directly by the caller.
   */
  @NonNull
  public final ImageView btnMinus;

  @NonNull
  public final ImageView btnPlus;

  @NonNull
  public final MaterialButton btnRedeemCD;

  @NonNull
  public final AppCompatImageView ivRewardIcon;

  @NonNull
  public final TextView lblQuantityCount;

  @NonNull
  public final LinearLayout qtyLayout;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final TextView tvCartValue;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvKrisFlyrInfo;

  @NonNull
  public final TextView tvQuantityTitle;

  @NonNull
  public final TextView tvQuantityValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so only generic View operations such as visibility are available without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final TextView viewTnc;

  public CatalogueDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButtonCD, @NonNull TextView balancePts, @NonNull ImageView btnMinus, @NonNull ImageView btnPlus, @NonNull MaterialButton btnRedeemCD, @NonNull AppCompatImageView ivRewardIcon, @NonNull TextView lblQuantityCount, @NonNull LinearLayout qtyLayout, @NonNull TextView totalPoints, @NonNull TextView tvCartValue, @NonNull TextView tvDescription, @NonNull TextView tvKrisFlyrInfo, @NonNull TextView tvQuantityTitle, @NonNull TextView tvQuantityValue, @NonNull TextView tvTitle, @NonNull View view1, @NonNull TextView viewTnc) {
    this.rootView = rootView;
    this.backButtonCD = backButtonCD;
    this.balancePts = balancePts;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnRedeemCD = btnRedeemCD;
    this.ivRewardIcon = ivRewardIcon;
    this.lblQuantityCount = lblQuantityCount;
    this.qtyLayout = qtyLayout;
    this.totalPoints = totalPoints;
    this.tvCartValue = tvCartValue;
    this.tvDescription = tvDescription;
    this.tvKrisFlyrInfo = tvKrisFlyrInfo;
    this.tvQuantityTitle = tvQuantityTitle;
    this.tvQuantityValue = tvQuantityValue;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.viewTnc = viewTnc;
  }

  /**
   * Declared to return View although rootView is a LinearLayout, so callers needing LinearLayout
   * methods read the rootView field instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
