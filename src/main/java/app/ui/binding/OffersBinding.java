/*
 * Binds one of two layouts into a single holder: inflate loads the offers fragment
 * (NestedScrollView root, variant 1) and inflateSplash loads the splash activity (ConstraintLayout
 * root, variant 0). Each factory looks up its required child views in a fixed order and passes
 * them to the constructor that matches the root's type. inflate also wraps three of the offers
 * views in nested bindings. The first missing ID aborts with a NullPointerException naming it. The
 * shared fields are typed loosely so both constructors can fill them, and variant tells getRoot
 * and callers which concrete types are held.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Both layouts share these final fields, so each declared type is a common supertype of what
 * either variant stores.
 */
public final class OffersBinding implements ViewBinding {
  // Selects which of the layouts sharing this class is held.
  public final int variant;

  /**
   * Holds a ConstraintLayout in variant 0 and a NestedScrollView in variant 1; getRoot casts
   * according to variant.
   */
  public final ViewGroup rootView;

  public final TextView lblPartnerOffers;

  /**
   * Holds a ConstraintLayout in variant 0 and a MultiItemBinding in variant 1, so check variant
   * before casting.
   */
  public final Object emptyRewardsView;

  public final ViewGroup listLockedOffers;

  public final View listPartnerOffers;

  public final View listUnlockedOffers;

  public final TextView btnSeeAllLocked;

  public final View lblOffersUnlocked;

  public final TextView btnSeeAllPartner;

  /**
   * Holds an ImageView in variant 0 and a TrophyProgressBinding in variant 1; cast only after
   * checking variant.
   */
  public final Object progressOffers;

  public final View rlLockedOffers;

  public final ViewGroup rlPartnerOffers;

  public final ViewGroup rlUnlockedOffers;

  public final TextView btnSeeAllUnlocked;

  public final TextView lblOffersLocked;

  /**
   * Holds a ViewPager2 in variant 0 and a ToolbarBinding in variant 1.
   */
  public final Object tbOffers;

  /**
   * Variant-0 constructor, used by inflateSplash. Beyond the mapping noted there, lblPartnerOffers
   * receives the continue button, emptyRewardsView the bottom view and listLockedOffers the dots
   * indicator. btnSeeAllLocked gets the header, lblOffersUnlocked the header layout and
   * btnSeeAllPartner the hint text. progressOffers gets the background image, rlLockedOffers the
   * logo, rlUnlockedOffers the language layout and lblOffersLocked the terms text. Overloads are
   * chosen by the static type of the first argument, so the cast on the root decides the variant.
   */
  public OffersBinding(ConstraintLayout rootView, MaterialButton lblPartnerOffers,
      ConstraintLayout emptyRewardsView, DotsIndicator listLockedOffers,
      AutoCompleteTextView listPartnerOffers, AutoCompleteTextView listUnlockedOffers,
      TextView btnSeeAllLocked, ConstraintLayout lblOffersUnlocked, TextView btnSeeAllPartner,
      ImageView progressOffers, ImageView rlLockedOffers, TextInputLayout rlPartnerOffers,
      TextInputLayout rlUnlockedOffers, TextView btnSeeAllUnlocked, TextView lblOffersLocked,
      ViewPager2 tbOffers) {
    variant = 0;
    this.rootView = rootView;
    this.lblPartnerOffers = lblPartnerOffers;
    this.emptyRewardsView = emptyRewardsView;
    this.listLockedOffers = listLockedOffers;
    this.listPartnerOffers = listPartnerOffers;
    this.listUnlockedOffers = listUnlockedOffers;
    this.btnSeeAllLocked = btnSeeAllLocked;
    this.lblOffersUnlocked = lblOffersUnlocked;
    this.btnSeeAllPartner = btnSeeAllPartner;
    this.progressOffers = progressOffers;
    this.rlLockedOffers = rlLockedOffers;
    this.rlPartnerOffers = rlPartnerOffers;
    this.rlUnlockedOffers = rlUnlockedOffers;
    this.btnSeeAllUnlocked = btnSeeAllUnlocked;
    this.lblOffersLocked = lblOffersLocked;
    this.tbOffers = tbOffers;
  }

  /**
   * Inflates fragment_offers with no parent and attachToRoot false, so the returned root is
   * detached. The fifteen required IDs are checked in the order written, and the first one absent
   * ends inflation with a NullPointerException naming it.
   */
  public static OffersBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(LayoutIds.fragment_offers, null, false);
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the missing view's ID
    // for the message built after the block. Reaching the return means every lookup succeeded.
    missingId: {
      id = ViewIds.btnSeeAllLocked;
      TextView btnSeeAllLocked = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllLocked == null) {
        break missingId;
      }

      id = ViewIds.btnSeeAllPartner;
      TextView btnSeeAllPartner = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllPartner == null) {
        break missingId;
      }

      id = ViewIds.btnSeeAllUnlocked;
      TextView btnSeeAllUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAllUnlocked == null) {
        break missingId;
      }

      id = ViewIds.empty_rewards_view;
      View emptyRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardsView == null) {
        break missingId;
      }
      // The container is wrapped in its own binding before the next lookup, so any exception
      // thrown by bindEmptyView propagates before later IDs are checked.
      MultiItemBinding binding_emptyRewardsView = MultiItemBinding.bindEmptyView(emptyRewardsView);

      id = ViewIds.lblOffersLocked;
      TextView lblOffersLocked = ViewBindings.findChildViewById(rootView, id);
      if (lblOffersLocked == null) {
        break missingId;
      }

      id = ViewIds.lblOffersUnlocked;
      TextView lblOffersUnlocked = ViewBindings.findChildViewById(rootView, id);
      if (lblOffersUnlocked == null) {
        break missingId;
      }

      id = ViewIds.lblPartnerOffers;
      TextView lblPartnerOffers = ViewBindings.findChildViewById(rootView, id);
      if (lblPartnerOffers == null) {
        break missingId;
      }

      id = ViewIds.listLockedOffers;
      RecyclerView listLockedOffers = ViewBindings.findChildViewById(rootView, id);
      if (listLockedOffers == null) {
        break missingId;
      }

      id = ViewIds.listPartnerOffers;
      RecyclerView listPartnerOffers = ViewBindings.findChildViewById(rootView, id);
      if (listPartnerOffers == null) {
        break missingId;
      }

      id = ViewIds.listUnlockedOffers;
      RecyclerView listUnlockedOffers = ViewBindings.findChildViewById(rootView, id);
      if (listUnlockedOffers == null) {
        break missingId;
      }

      id = ViewIds.progressOffers;
      View progressOffers = ViewBindings.findChildViewById(rootView, id);
      if (progressOffers == null) {
        break missingId;
      }
      // bindProgress casts this view to FrameLayout and requires a progressBar child. A missing
      // progressBar throws its own NullPointerException naming that ID rather than progressOffers.
      TrophyProgressBinding binding_progressOffers = TrophyProgressBinding.bindProgress(progressOffers);

      id = ViewIds.rlLockedOffers;
      RelativeLayout rlLockedOffers = ViewBindings.findChildViewById(rootView, id);
      if (rlLockedOffers == null) {
        break missingId;
      }

      id = ViewIds.rlPartnerOffers;
      RelativeLayout rlPartnerOffers = ViewBindings.findChildViewById(rootView, id);
      if (rlPartnerOffers == null) {
        break missingId;
      }

      id = ViewIds.rlUnlockedOffers;
      RelativeLayout rlUnlockedOffers = ViewBindings.findChildViewById(rootView, id);
      if (rlUnlockedOffers == null) {
        break missingId;
      }

      id = ViewIds.tbOffers;
      View tbOffers = ViewBindings.findChildViewById(rootView, id);
      if (tbOffers == null) {
        break missingId;
      }
      // The toolbar container is wrapped into a ToolbarBinding, which becomes tbOffers; the
      // container view itself is not kept.
      ToolbarBinding binding_tbOffers = ToolbarBinding.bind(tbOffers);

      // Casting the root to NestedScrollView selects the variant-1 constructor, and throws
      // ClassCastException if the layout's root has another type. The arguments follow that
      // constructor's order, which is alphabetical by ID, not the field declaration order.
      return new OffersBinding((NestedScrollView) rootView, btnSeeAllLocked, btnSeeAllPartner,
          btnSeeAllUnlocked, binding_emptyRewardsView, lblOffersLocked, lblOffersUnlocked,
          lblPartnerOffers, listLockedOffers, listPartnerOffers, listUnlockedOffers,
          binding_progressOffers, rlLockedOffers, rlPartnerOffers, rlUnlockedOffers,
          binding_tbOffers);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates activity_splash without a parent into variant 0. Fifteen IDs are checked in this
   * order, and the first one missing is named in the NullPointerException.
   */
  public static OffersBinding inflateSplash(LayoutInflater inflater) {
    View rootView = inflater.inflate(LayoutIds.activity_splash, null, false);
    int id;
    missingId: {
      id = ViewIds.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = ViewIds.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The DotsIndicator ends up in listLockedOffers, typed ViewGroup, so variant-0 readers must
      // cast it back.
      id = ViewIds.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.edCountry;
      AutoCompleteTextView edCountry = ViewBindings.findChildViewById(rootView, id);
      if (edCountry == null) {
        break missingId;
      }

      id = ViewIds.edLanguage;
      AutoCompleteTextView edLanguage = ViewBindings.findChildViewById(rootView, id);
      if (edLanguage == null) {
        break missingId;
      }

      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.hint_desc;
      TextView hintDesc = ViewBindings.findChildViewById(rootView, id);
      if (hintDesc == null) {
        break missingId;
      }

      id = ViewIds.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = ViewIds.tilCountry;
      TextInputLayout tilCountry = ViewBindings.findChildViewById(rootView, id);
      if (tilCountry == null) {
        break missingId;
      }

      id = ViewIds.tilLanguage;
      TextInputLayout tilLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tilLanguage == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.tncText;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      id = ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ConstraintLayout first argument selects the variant-0 constructor, whose fields keep
      // the offer-screen names: listPartnerOffers/listUnlockedOffers are the country and language
      // fields, rlPartnerOffers their country layout, tbOffers the walkthrough pager and
      // btnSeeAllUnlocked its page title.
      return new OffersBinding((ConstraintLayout) rootView, btnContinue, bottomView, dotsIndicator,
          edCountry, edLanguage, header, headerLayout, hintDesc, ivBackground, ivLogo, tilCountry,
          tilLanguage, title, tncText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Both branches return the same rootView object; the cast only narrows the static type. Example:
   * inflateSplash sets variant 0, so the ConstraintLayout cast applies; inflate sets 1, which
   * falls to default and the NestedScrollView cast. A variant that does not match the real root
   * type would throw ClassCastException.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (NestedScrollView) rootView;
    }
  }

  /**
   * Variant-1 constructor, used by inflate. Each field keeps the view of its own name, and the
   * three nested bindings go into the Object-typed fields.
   */
  public OffersBinding(NestedScrollView rootView, TextView btnSeeAllLocked, TextView btnSeeAllPartner,
      TextView btnSeeAllUnlocked, MultiItemBinding emptyRewardsView, TextView lblOffersLocked,
      TextView lblOffersUnlocked, TextView lblPartnerOffers, RecyclerView listLockedOffers,
      RecyclerView listPartnerOffers, RecyclerView listUnlockedOffers,
      TrophyProgressBinding progressOffers, RelativeLayout rlLockedOffers,
      RelativeLayout rlPartnerOffers, RelativeLayout rlUnlockedOffers, ToolbarBinding tbOffers) {
    variant = 1;
    this.rootView = rootView;
    this.btnSeeAllLocked = btnSeeAllLocked;
    this.btnSeeAllPartner = btnSeeAllPartner;
    this.btnSeeAllUnlocked = btnSeeAllUnlocked;
    this.emptyRewardsView = emptyRewardsView;
    this.lblOffersLocked = lblOffersLocked;
    this.lblOffersUnlocked = lblOffersUnlocked;
    this.lblPartnerOffers = lblPartnerOffers;
    this.listLockedOffers = listLockedOffers;
    this.listPartnerOffers = listPartnerOffers;
    this.listUnlockedOffers = listUnlockedOffers;
    this.progressOffers = progressOffers;
    this.rlLockedOffers = rlLockedOffers;
    this.rlPartnerOffers = rlPartnerOffers;
    this.rlUnlockedOffers = rlUnlockedOffers;
    this.tbOffers = tbOffers;
  }
}
