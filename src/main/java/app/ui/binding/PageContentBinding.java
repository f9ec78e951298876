/*
 * Holds the views of two layouts in one ViewBinding type: a page with a NestedScrollView root
 * (variant 0) and one with a LinearLayout root (variant 1). Neither constructor looks anything up.
 * Each takes 22 views or nested bindings that have already been found and stores them as given.
 * getRoot relies on variant alone to choose the root's type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Two layouts share these slots, and the same slot holds different types per variant. webContent
 * is a WebView in 0 but a TextView in 1. secondImage is an ImageView or a ConstraintLayout.
 * loadingItem is a ProgressBar or an IconLabelItemBinding. progressItem is a TrophyProgressBinding or
 * a TextView. barrierView is a Barrier or a TextView. Callers must check variant before casting.
 */
public final class PageContentBinding implements ViewBinding {
  // Identifies which layout this shared binding instance was created for.
  public final int variant;
  public final ViewGroup rootView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final TextView descriptionText;
  /**
   * Holds a Group in variant 0 and a ConstraintLayout in variant 1.
   */
  public final View topGroup;
  /**
   * Holds a Group in variant 0; variant 1 types it only as View.
   */
  public final View contentGroup;
  public final TextView detailText;
  /**
   * In variant 0, actionView is a MaterialButton, firstCard and secondCard are CardViews, and
   * firstImage is an ImageView; variant 1 types all four only as View.
   */
  public final View actionView;
  public final View firstCard;
  public final View secondCard;
  public final View firstImage;
  public final RecyclerView recyclerView;
  public final TextView infoText;
  public final TextView noteText;
  public final TextView footerText;
  public final View secondImage;
  /**
   * Holds an ImageView in variant 0 and a TextView in variant 1.
   */
  public final View thirdImage;
  public final Object loadingItem;
  /**
   * The only nested binding that has the same type in both variants.
   */
  public final ToolbarBinding toolbarBinding;
  public final Object progressItem;
  public final View barrierView;
  public final View webContent;

  /**
   * Builds variant 1. The parameters follow the field declaration order, so each argument lands in
   * the field at the same position.
   */
  public PageContentBinding(LinearLayout rootView, TextView titleText, TextView subtitleText,
      TextView descriptionText, ConstraintLayout topGroup, View contentGroup, TextView detailText,
      View actionView, View firstCard, View secondCard, View firstImage, RecyclerView recyclerView,
      TextView infoText, TextView noteText, TextView footerText, ConstraintLayout secondImage,
      TextView thirdImage, IconLabelItemBinding loadingItem, ToolbarBinding toolbarBinding,
      TextView progressItem, TextView barrierView, TextView webContent) {
    this.variant = 1;
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.topGroup = topGroup;
    this.contentGroup = contentGroup;
    this.detailText = detailText;
    this.actionView = actionView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstImage = firstImage;
    this.recyclerView = recyclerView;
    this.infoText = infoText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.loadingItem = loadingItem;
    this.toolbarBinding = toolbarBinding;
    this.progressItem = progressItem;
    this.barrierView = barrierView;
    this.webContent = webContent;
  }

  @Override
  public final View getRoot() {
    // Every value other than 0 is treated as the LinearLayout page. Each constructor fixes both
    // variant and the root's class, so the cast matches what was stored.
    switch (this.variant) {
      case 0:
        return (NestedScrollView) this.rootView;
      default:
        return (LinearLayout) this.rootView;
    }
  }

  /**
   * Builds variant 0, with the same number of parameters as the other constructor but in a
   * different order; for example topGroup is second and titleText is fifteenth. The arguments must
   * therefore follow this signature, and the differing types from the first parameter on select
   * this overload.
   */
  public PageContentBinding(NestedScrollView rootView, Group topGroup, MaterialButton actionView,
      CardView firstCard, CardView secondCard, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ProgressBar loadingItem, TrophyProgressBinding progressItem,
      Group contentGroup, RecyclerView recyclerView, Barrier barrierView,
      ToolbarBinding toolbarBinding, TextView titleText, TextView subtitleText,
      WebView webContent, TextView descriptionText, TextView detailText, TextView infoText,
      TextView noteText, TextView footerText) {
    this.variant = 0;
    this.rootView = rootView;
    this.topGroup = topGroup;
    this.actionView = actionView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.loadingItem = loadingItem;
    this.progressItem = progressItem;
    this.contentGroup = contentGroup;
    this.recyclerView = recyclerView;
    this.barrierView = barrierView;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.webContent = webContent;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.infoText = infoText;
    this.noteText = noteText;
    this.footerText = footerText;
  }
}
