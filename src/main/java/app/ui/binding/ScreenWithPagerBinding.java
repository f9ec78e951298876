/*
 * Holds the views of a screen on a CoordinatorLayout root, built around a ViewPager2
 * (vpPromoDetails): an included binding for the app bar, left and right buttons, a custom rounded
 * progress widget, two WebViews and numbered item rows with their texts. There is no lookup
 * method, so the caller finds all thirty-five views and passes them in positional order. Every
 * field is final and assigned once, and getRoot exposes only the root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.custom.RoundedLinearProgress;

public final class ScreenWithPagerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * A nested MultiLayoutBinding rather than a view; the included views are reached through it.
   */
  @NonNull
  public final MultiLayoutBinding includeAppBar;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final MaterialButton rightButton;

  @NonNull
  public final LinearLayout sampleTestItem3;

  /**
   * Typed as plain View, so any view type is accepted here, and the same holds for
   * sampleTestItem7.
   */
  @NonNull
  public final View sampleTestItem4;

  @NonNull
  public final ConstraintLayout sampleTestItem5Quantity1Layout;

  @NonNull
  public final ConstraintLayout sampleTestItem5Quantity2Layout;

  @NonNull
  public final View sampleTestItem7;

  @NonNull
  public final LinearLayout sampleTestItem8;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatImageView trailingIcon;

  @NonNull
  public final LinearLayout view31;

  @NonNull
  public final LinearLayout view4;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout sampleTestItem11Layout;

  @NonNull
  public final LinearLayout sampleTestItem12Layout;

  /**
   * The custom RoundedLinearProgress widget, the only view type here not taken from the platform,
   * androidx or Material libraries.
   */
  @NonNull
  public final RoundedLinearProgress roundedLinearProgress2;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 vpPromoDetails;

  @NonNull
  public final LinearLayout linearLayout10;

  /**
   * A WebView, as is termsNConditionsTV; TextView methods do not apply to either.
   */
  @NonNull
  public final WebView periodTV;

  /**
   * The item-11 texts run 1 to 6 and the item-12 texts 1 to 3, and each group has one Layout field
   * of its own.
   */
  @NonNull
  public final TextView sampleTestItem11Quantity1Text;

  @NonNull
  public final TextView sampleTestItem11Quantity2Text;

  @NonNull
  public final TextView sampleTestItem11Quantity3Text;

  @NonNull
  public final TextView sampleTestItem11Quantity4Text;

  @NonNull
  public final TextView sampleTestItem11Quantity5Text;

  @NonNull
  public final TextView sampleTestItem11Quantity6Text;

  @NonNull
  public final WebView termsNConditionsTV;

  @NonNull
  public final TextView sampleTestItem12Quantity1Text;

  @NonNull
  public final TextView sampleTestItem12Quantity2Text;

  @NonNull
  public final TextView sampleTestItem12Quantity3Text;

  /**
   * Typed as LinearLayout, so it can hold child views and take listeners like any View.
   */
  @NonNull
  public final LinearLayout tvCancelBackButton;

  /**
   * Thirty-five positional arguments with many shared types: leftButton and rightButton, img1 and
   * img2, the ten TextViews and the eight LinearLayouts can each be swapped within their type
   * without a compile error, so the argument order must match the field list.
   */
  public ScreenWithPagerBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull MultiLayoutBinding includeAppBar,
      @NonNull MaterialButton leftButton, @NonNull ConstraintLayout promoLayout,
      @NonNull MaterialButton rightButton, @NonNull LinearLayout sampleTestItem3,
      @NonNull View sampleTestItem4, @NonNull ConstraintLayout sampleTestItem5Quantity1Layout,
      @NonNull ConstraintLayout sampleTestItem5Quantity2Layout, @NonNull View sampleTestItem7,
      @NonNull LinearLayout sampleTestItem8, @NonNull TextView text,
      @NonNull AppCompatImageView trailingIcon, @NonNull LinearLayout view31,
      @NonNull LinearLayout view4, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout sampleTestItem11Layout,
      @NonNull LinearLayout sampleTestItem12Layout,
      @NonNull RoundedLinearProgress roundedLinearProgress2, @NonNull ViewPager2 vpPromoDetails,
      @NonNull LinearLayout linearLayout10, @NonNull WebView periodTV,
      @NonNull TextView sampleTestItem11Quantity1Text,
      @NonNull TextView sampleTestItem11Quantity2Text,
      @NonNull TextView sampleTestItem11Quantity3Text,
      @NonNull TextView sampleTestItem11Quantity4Text,
      @NonNull TextView sampleTestItem11Quantity5Text,
      @NonNull TextView sampleTestItem11Quantity6Text, @NonNull WebView termsNConditionsTV,
      @NonNull TextView sampleTestItem12Quantity1Text,
      @NonNull TextView sampleTestItem12Quantity2Text,
      @NonNull TextView sampleTestItem12Quantity3Text,
      @NonNull LinearLayout tvCancelBackButton) {
    // Each argument goes straight to its same-named field; @NonNull is not enforced at run time,
    // so a null passed in is stored as given.
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.includeAppBar = includeAppBar;
    this.leftButton = leftButton;
    this.promoLayout = promoLayout;
    this.rightButton = rightButton;
    this.sampleTestItem3 = sampleTestItem3;
    this.sampleTestItem4 = sampleTestItem4;
    this.sampleTestItem5Quantity1Layout = sampleTestItem5Quantity1Layout;
    this.sampleTestItem5Quantity2Layout = sampleTestItem5Quantity2Layout;
    this.sampleTestItem7 = sampleTestItem7;
    this.sampleTestItem8 = sampleTestItem8;
    this.text = text;
    this.trailingIcon = trailingIcon;
    this.view31 = view31;
    this.view4 = view4;
    this.nestedScrollView = nestedScrollView;
    this.sampleTestItem11Layout = sampleTestItem11Layout;
    this.sampleTestItem12Layout = sampleTestItem12Layout;
    this.roundedLinearProgress2 = roundedLinearProgress2;
    this.vpPromoDetails = vpPromoDetails;
    this.linearLayout10 = linearLayout10;
    this.periodTV = periodTV;
    this.sampleTestItem11Quantity1Text = sampleTestItem11Quantity1Text;
    this.sampleTestItem11Quantity2Text = sampleTestItem11Quantity2Text;
    this.sampleTestItem11Quantity3Text = sampleTestItem11Quantity3Text;
    this.sampleTestItem11Quantity4Text = sampleTestItem11Quantity4Text;
    this.sampleTestItem11Quantity5Text = sampleTestItem11Quantity5Text;
    this.sampleTestItem11Quantity6Text = sampleTestItem11Quantity6Text;
    this.termsNConditionsTV = termsNConditionsTV;
    this.sampleTestItem12Quantity1Text = sampleTestItem12Quantity1Text;
    this.sampleTestItem12Quantity2Text = sampleTestItem12Quantity2Text;
    this.sampleTestItem12Quantity3Text = sampleTestItem12Quantity3Text;
    this.tvCancelBackButton = tvCancelBackButton;
  }

  /**
   * Returns the CoordinatorLayout root as a View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
