/*
 * Holds fixed references to the views of the offer detail layout, keeping the bottom sheet as a
 * nested binding rather than a view. The class has no inflate or bind method, so the public
 * constructor is the only way to get an instance. The constructor stores each argument in the
 * field of the same name without checking it, and getRoot then returns the CoordinatorLayout root.
 * The @NonNull marks are annotations for tools and are not enforced when the constructor runs, so
 * whoever builds the binding must supply every view.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of activity_offer_detail (OfferDetailActivity, which looks the views up itself): the
 * offer texts and images, the insurance voucher box, the tracker, the barcode rows and the
 * station bottom sheet (bottomSheetStationOD, bound by MultiLayoutBinding.bind).
 */
public final class OfferDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MultiLayoutBinding bottomSheet;

  @NonNull
  public final MaterialButton activateButton;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final MaterialButton redeemButton;

  @NonNull
  public final ConstraintLayout insuranceBox;

  @NonNull
  public final AppCompatImageView contentView;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final TextView insuranceCodeLabel;

  @NonNull
  public final TextView voucherLabel;

  @NonNull
  public final LinearLayout barcodeContainer;

  @NonNull
  public final LinearLayout dateRangeContainer;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView availableTitle;

  @NonNull
  public final TextView barcodeButton;

  @NonNull
  public final WebView descriptionView;

  @NonNull
  public final TextView lockedView;

  @NonNull
  public final TextView outletView;

  @NonNull
  public final TextView redemptionsView;

  @NonNull
  public final TextView stationsCount;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final WebView termsView;

  @NonNull
  public final TextView trackerEndDate;

  @NonNull
  public final TextView trackerStartDate;

  @NonNull
  public final TextView trackerText;

  @NonNull
  public final ConstraintLayout availableStationsView;

  /**
   * The parameters come in the same order as the fields are declared, 29 in all counting the root.
   * Swapping two of the same type, such as the two WebViews, still compiles but binds the wrong
   * view.
   */
  public OfferDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton,
      @NonNull MultiLayoutBinding bottomSheet,
      @NonNull MaterialButton activateButton,
      @NonNull TextView copyButton,
      @NonNull MaterialButton redeemButton,
      @NonNull ConstraintLayout insuranceBox,
      @NonNull AppCompatImageView contentView,
      @NonNull AppCompatImageView thumbnailView,
      @NonNull TextView insuranceCodeLabel,
      @NonNull TextView voucherLabel,
      @NonNull LinearLayout barcodeContainer,
      @NonNull LinearLayout dateRangeContainer,
      @NonNull ProgressBar progressView,
      @NonNull LinearLayout progressContainer,
      @NonNull TextView availableTitle,
      @NonNull TextView barcodeButton,
      @NonNull WebView descriptionView,
      @NonNull TextView lockedView,
      @NonNull TextView outletView,
      @NonNull TextView redemptionsView,
      @NonNull TextView stationsCount,
      @NonNull TextView footerView,
      @NonNull TextView titleView,
      @NonNull WebView termsView,
      @NonNull TextView trackerEndDate,
      @NonNull TextView trackerStartDate,
      @NonNull TextView trackerText,
      @NonNull ConstraintLayout availableStationsView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomSheet = bottomSheet;
    this.activateButton = activateButton;
    this.copyButton = copyButton;
    this.redeemButton = redeemButton;
    this.insuranceBox = insuranceBox;
    this.contentView = contentView;
    this.thumbnailView = thumbnailView;
    this.insuranceCodeLabel = insuranceCodeLabel;
    this.voucherLabel = voucherLabel;
    this.barcodeContainer = barcodeContainer;
    this.dateRangeContainer = dateRangeContainer;
    this.progressView = progressView;
    this.progressContainer = progressContainer;
    this.availableTitle = availableTitle;
    this.barcodeButton = barcodeButton;
    this.descriptionView = descriptionView;
    this.lockedView = lockedView;
    this.outletView = outletView;
    this.redemptionsView = redemptionsView;
    this.stationsCount = stationsCount;
    this.footerView = footerView;
    this.titleView = titleView;
    this.termsView = termsView;
    this.trackerEndDate = trackerEndDate;
    this.trackerStartDate = trackerStartDate;
    this.trackerText = trackerText;
    this.availableStationsView = availableStationsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the CoordinatorLayout passed as the first constructor argument.
    return rootView;
  }
}
