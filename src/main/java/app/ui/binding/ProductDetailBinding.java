/*
 * Holds the views of a product detail screen with a ConstraintLayout root: image views, a
 * ViewPager2 of product images, a WebView and texts for name, description and stock, purchase
 * history views, and numbered quantity layouts with their texts. There is no inflate or bind
 * method, so whoever constructs it must locate all thirty views and pass them in the constructor's
 * exact order. Every reference is final and set once, and getRoot exposes only the root.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4B;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CardView containerF;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final LinearLayout productDescriptionView;

  /**
   * A WebView, so TextView methods for setting text do not apply to it.
   */
  @NonNull
  public final WebView productNameWV;

  @NonNull
  public final TextView productNameWeightTV;

  @NonNull
  public final LinearLayout productPageView;

  /**
   * A nested FieldItemBinding, not a view; its views are reached through that binding.
   */
  @NonNull
  public final FieldItemBinding productSellerName;

  @NonNull
  public final LinearLayout productStockImageView;

  @NonNull
  public final TextView productStockText;

  @NonNull
  public final TextView productStockText2;

  /**
   * An AppCompatImageView, which extends ImageView, so ImageView calls work on it.
   */
  @NonNull
  public final AppCompatImageView purchaseHistory;

  @NonNull
  public final TextView purchasedItemsTV;

  @NonNull
  public final TextView purchasedTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The quantity rows are numbered 1, 2, 3 and 5; each Layout field pairs with the Text field
   * carrying the same number.
   */
  @NonNull
  public final LinearLayout sampleTestItem6Quantity1Layout;

  @NonNull
  public final LinearLayout sampleTestItem6Quantity2Layout;

  @NonNull
  public final LinearLayout sampleTestItem6Quantity3Layout;

  @NonNull
  public final LinearLayout sampleTestItem6Quantity5Layout;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 vpProductImages;

  @NonNull
  public final TextView sampleTestItem6Quantity1Text;

  @NonNull
  public final TextView sampleTestItem6Quantity2Text;

  @NonNull
  public final TextView sampleTestItem6Quantity3Text;

  @NonNull
  public final TextView sampleTestItem6Quantity5Text;

  /**
   * Arguments map by position, and many share a type: the four ImageView, eleven TextView and
   * seven LinearLayout parameters can be swapped within their type without a compile error, wiring
   * a field to the wrong view.
   */
  public ProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull TextView titleText, @NonNull ImageView img3,
      @NonNull ImageView img4B, @NonNull MaterialButton actionButton, @NonNull CardView containerF,
      @NonNull TextView productDescription, @NonNull LinearLayout productDescriptionView,
      @NonNull WebView productNameWV, @NonNull TextView productNameWeightTV,
      @NonNull LinearLayout productPageView, @NonNull FieldItemBinding productSellerName,
      @NonNull LinearLayout productStockImageView, @NonNull TextView productStockText,
      @NonNull TextView productStockText2, @NonNull AppCompatImageView purchaseHistory,
      @NonNull TextView purchasedItemsTV, @NonNull TextView purchasedTitle,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout sampleTestItem6Quantity1Layout,
      @NonNull LinearLayout sampleTestItem6Quantity2Layout,
      @NonNull LinearLayout sampleTestItem6Quantity3Layout,
      @NonNull LinearLayout sampleTestItem6Quantity5Layout, @NonNull ViewPager2 vpProductImages,
      @NonNull TextView sampleTestItem6Quantity1Text,
      @NonNull TextView sampleTestItem6Quantity2Text,
      @NonNull TextView sampleTestItem6Quantity3Text,
      @NonNull TextView sampleTestItem6Quantity5Text) {
    // Each field receives its same-named argument; @NonNull is not checked at run time, so a null
    // passed in is stored unchanged.
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.titleText = titleText;
    this.img3 = img3;
    this.img4B = img4B;
    this.actionButton = actionButton;
    this.containerF = containerF;
    this.productDescription = productDescription;
    this.productDescriptionView = productDescriptionView;
    this.productNameWV = productNameWV;
    this.productNameWeightTV = productNameWeightTV;
    this.productPageView = productPageView;
    this.productSellerName = productSellerName;
    this.productStockImageView = productStockImageView;
    this.productStockText = productStockText;
    this.productStockText2 = productStockText2;
    this.purchaseHistory = purchaseHistory;
    this.purchasedItemsTV = purchasedItemsTV;
    this.purchasedTitle = purchasedTitle;
    this.nestedScrollView = nestedScrollView;
    this.sampleTestItem6Quantity1Layout = sampleTestItem6Quantity1Layout;
    this.sampleTestItem6Quantity2Layout = sampleTestItem6Quantity2Layout;
    this.sampleTestItem6Quantity3Layout = sampleTestItem6Quantity3Layout;
    this.sampleTestItem6Quantity5Layout = sampleTestItem6Quantity5Layout;
    this.vpProductImages = vpProductImages;
    this.sampleTestItem6Quantity1Text = sampleTestItem6Quantity1Text;
    this.sampleTestItem6Quantity2Text = sampleTestItem6Quantity2Text;
    this.sampleTestItem6Quantity3Text = sampleTestItem6Quantity3Text;
    this.sampleTestItem6Quantity5Text = sampleTestItem6Quantity5Text;
  }

  /**
   * Returns rootView, the ConstraintLayout given first to the constructor.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
