/*
 * Holds the child views of several unrelated layouts in one class, and tags each instance with a
 * variant number set by the constructor that built it. Each static factory inflates a layout,
 * looks up every required child by id in a fixed order, and passes the children positionally to
 * the constructor whose parameter types match, which spreads them over the shared generic fields.
 * getRoot switches on variant to return the view treated as the binding's root, and delegates to
 * getRootLayout when that root is a ConstraintLayout. Callers must know the variant to cast fields
 * such as details or label back to their real types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class InfoOffersBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Declared as plain View so one field can hold a MaterialButton, a TextView or a
     * ConstraintLayout, depending on variant.
     */
    public final View button;
    public final View card;
    public final View count;
    /**
     * Typed Object because, depending on variant, it holds either a view (a ConstraintLayout or
     * CardView) or a nested ToolbarBinding; for variant 6 it is also what getRoot returns.
     */
    public final Object details;
    public final View icon;
    public final ImageView image;
    /**
     * Object for the same reason: variants 0 and 3 store a TrophyProgressBinding here, while the
     * others store a TextView, WebView or ProgressBar.
     */
    public final Object label;
    /**
     * Returned by getRoot for variants 0 to 5; in variant 6 it holds the ConstraintLayout passed
     * as the third argument, which inflateOffers fills with the icon container inside the card.
     */
    public final ViewGroup root;
    public final View badge;
    public final TextView subtitle;
    public final TextView title;
    // Identifies which layout this binding was created for; decides how the root is returned.
    public final int variant;

    /**
     * Variant 5 constructor. Overload resolution selects it from its leading pair of
     * ConstraintLayouts followed by ImageView, View, ImageView and CardView, so the argument order
     * decides which view ends up in which field; details gets the second ConstraintLayout and
     * label the fourth TextView.
     */
    public InfoOffersBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, View view, ImageView imageView2, CardView cardView, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 5;
        this.root = constraintLayout;
        this.details = constraintLayout2;
        this.image = imageView;
        this.button = view;
        this.icon = imageView2;
        this.card = cardView;
        this.badge = imageView3;
        this.title = textView;
        this.subtitle = textView2;
        this.count = textView3;
        this.label = textView4;
    }

    /**
     * Inflates activity_info with no parent and binds it as variant 1. Each step stores the id in
     * i before searching, so the exception at the end names the first id that is missing; for
     * example, if btnCancel is found but btnInfo is not, i still holds btnInfo when the nested ifs
     * fall through.
     */
    public static InfoOffersBinding inflateInfo(LayoutInflater layoutInflater) {
        View inflateRoot = layoutInflater.inflate(LayoutIds.activity_info, (ViewGroup) null, false);
        int i = ViewIds.btnCancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflateRoot, i);
        if (materialButton != null) {
            i = ViewIds.btnInfo;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflateRoot, i);
            if (materialButton2 != null) {
                i = ViewIds.imgIconInfo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateRoot, i);
                if (imageView != null) {
                    i = ViewIds.info_toolbar;
                    View findChildViewById = ViewBindings.findChildViewById(inflateRoot, i);
                    if (findChildViewById != null) {
                        // The toolbar is an included layout, so it is wrapped in its own
                        // ToolbarBinding, which the variant 1 constructor stores in details.
                        ToolbarBinding bind = ToolbarBinding.bind(findChildViewById);
                        i = ViewIds.ivConfetti;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflateRoot, i);
                        if (imageView2 != null) {
                            i = ViewIds.ivPumpImage;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflateRoot, i);
                            if (imageView3 != null) {
                                i = ViewIds.lblDescriptionInfo;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                if (textView != null) {
                                    i = ViewIds.lblTitleInfo;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                    if (textView2 != null) {
                                        i = ViewIds.llBtnContainer;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflateRoot, i);
                                        if (linearLayout != null) {
                                            i = ViewIds.tvSkip;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                            if (textView3 != null) {
                                                // A CoordinatorLayout first argument selects the
                                                // variant 1 constructor: btnCancel goes to button,
                                                // btnInfo to icon, imgIconInfo to image, ivConfetti
                                                // to card, ivPumpImage to badge, lblDescriptionInfo
                                                // to title, lblTitleInfo to subtitle, llBtnContainer
                                                // to count and tvSkip to label. The cast throws
                                                // ClassCastException if the layout root is any other
                                                // type.
                                                return new InfoOffersBinding((CoordinatorLayout) inflateRoot, materialButton, materialButton2, imageView, bind, imageView2, imageView3, textView, textView2, linearLayout, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id held in i
        // into its resource name for the message. Throwing here means this method never returns a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateRoot.getResources().getResourceName(i)));
    }

    /**
     * Inflates row_offers against the given parent with attachToRoot false, so the parent only
     * supplies layout params and the caller must attach the view itself. The result is variant 6.
     */
    public static InfoOffersBinding inflateOffers(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflateRoot = layoutInflater.inflate(LayoutIds.row_offers, viewGroup, false);
        int i = ViewIds.btnRedeemAllOffers;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflateRoot, i);
        if (materialButton != null) {
            i = ViewIds.iconContainerAllOffers;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflateRoot, i);
            if (constraintLayout != null) {
                i = ViewIds.imgIconAllOffers;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflateRoot, i);
                if (appCompatImageView != null) {
                    i = ViewIds.imgOfferAll;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateRoot, i);
                    if (imageView != null) {
                        i = ViewIds.llTextContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflateRoot, i);
                        if (linearLayout != null) {
                            // The inflated root is the card itself; because this cast comes midway
                            // through the chain, a root of another type throws ClassCastException
                            // only after the first five children have been found.
                            CardView cardView = (CardView) inflateRoot;
                            i = ViewIds.tvOutletNameAllOffers;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                            if (textView != null) {
                                i = ViewIds.tvRedemptionsCountOffersAll;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                if (textView2 != null) {
                                    i = ViewIds.tvSubTitleAllOffers;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                    if (textView3 != null) {
                                        i = ViewIds.tvTitleAllOffers;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                                        if (textView4 != null) {
                                            // The CardView-first signature selects variant 6: the
                                            // card goes to details, which getRoot returns, and
                                            // again to badge, while root gets
                                            // iconContainerAllOffers instead of the inflated root.
                                            // tvOutletNameAllOffers goes to title,
                                            // tvRedemptionsCountOffersAll to subtitle,
                                            // tvSubTitleAllOffers to count and tvTitleAllOffers to
                                            // label.
                                            return new InfoOffersBinding(cardView, materialButton, constraintLayout, appCompatImageView, imageView, linearLayout, cardView, textView, textView2, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateRoot.getResources().getResourceName(i)));
    }

    /**
     * Inflates the profile edit menu as variant 3, with no parent: title is lblBiometricTitle and
     * subtitle lblBiometricSubtitle. The ConstraintLayout slot icon is left null: no caller reads it.
     */
    public static InfoOffersBinding inflateEditMenu(LayoutInflater layoutInflater) {
        View inflateRoot = layoutInflater.inflate(LayoutIds.indonesia_activity_profile_edit_menu, (ViewGroup) null, false);
        int i = ViewIds.btnCopyDigitalId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflateRoot, i);
        if (imageView != null) {
            i = ViewIds.edit_toolbar;
            View toolbarView = ViewBindings.findChildViewById(inflateRoot, i);
            if (toolbarView != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                i = ViewIds.lblBiometricSubtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                if (textView != null) {
                    i = ViewIds.lblBiometricTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                    if (textView2 != null) {
                        i = ViewIds.lblDigitalCardNoPEM;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflateRoot, i);
                        if (textView3 != null) {
                            i = ViewIds.progress_layout;
                            View progressView = ViewBindings.findChildViewById(inflateRoot, i);
                            if (progressView != null) {
                                // progress_layout is an included layout, bound through
                                // TrophyProgressBinding.bindProgress; the variant 3 constructor
                                // stores the result in label.
                                TrophyProgressBinding progressBinding = TrophyProgressBinding.bindProgress(progressView);
                                i = ViewIds.rvEditMenu;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflateRoot, i);
                                if (recyclerView != null) {
                                    i = ViewIds.switchBiometric;
                                    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(inflateRoot, i);
                                    if (switchCompat != null) {
                                        i = ViewIds.viewBiometric;
                                        ConstraintLayout viewBiometric = (ConstraintLayout) ViewBindings.findChildViewById(inflateRoot, i);
                                        if (viewBiometric != null) {
                                            // The ConstraintLayout, ImageView, ToolbarBinding
                                            // prefix resolves to the variant 3 constructor even
                                            // with the null argument: btnCopyDigitalId goes to
                                            // image, lblDigitalCardNoPEM to button, rvEditMenu to
                                            // card, switchBiometric to badge and viewBiometric to
                                            // count.
                                            return new InfoOffersBinding((ConstraintLayout) inflateRoot, imageView, toolbarBinding, textView2, textView, textView3, null, progressBinding, recyclerView, switchCompat, viewBiometric);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same failure path as the other factories: i names the first child that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateRoot.getResources().getResourceName(i)));
    }

    /**
     * All branches perform the same cast, so the result depends only on root being a
     * ConstraintLayout. That holds for variants 0, 3, 4, 5 and 6; on variant 1 or 2 the root is a
     * CoordinatorLayout or NestedScrollView and the cast throws ClassCastException.
     */
    public final ConstraintLayout getRootLayout() {
        int i = this.variant;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            case 4:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        int i = this.variant;
        ViewGroup viewGroup = this.root;
        switch (i) {
            case 0:
                return getRootLayout();
            case 1:
                return (CoordinatorLayout) viewGroup;
            case 2:
                return (NestedScrollView) viewGroup;
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            default:
                return (CardView) this.details;
        }
    }

    /**
     * Variant 0: the ToolbarBinding goes to details, the TrophyProgressBinding to label, and the
     * two Guidelines to badge and count, which is why those fields are typed View instead of a
     * concrete widget.
     */
    public InfoOffersBinding(ConstraintLayout constraintLayout, ToolbarBinding toolbarBinding, ImageView imageView, MaterialButton materialButton, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, Guideline guideline, Guideline guideline2, TrophyProgressBinding trophyProgressBinding, TextView textView2) {
        this.variant = 0;
        this.root = constraintLayout;
        this.details = toolbarBinding;
        this.image = imageView;
        this.button = materialButton;
        this.icon = textInputEditText;
        this.card = textInputLayout;
        this.title = textView;
        this.badge = guideline;
        this.count = guideline2;
        this.label = trophyProgressBinding;
        this.subtitle = textView2;
    }

    /**
     * Variant 2, rooted at a NestedScrollView: details holds the CardView, icon the DotsIndicator,
     * count the ViewPager2 and label the WebView.
     */
    public InfoOffersBinding(NestedScrollView nestedScrollView, ImageView imageView, MaterialButton materialButton, CardView cardView, DotsIndicator dotsIndicator, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, ViewPager2 viewPager2, WebView webView) {
        this.variant = 2;
        this.root = nestedScrollView;
        this.image = imageView;
        this.button = materialButton;
        this.details = cardView;
        this.icon = dotsIndicator;
        this.card = imageView2;
        this.title = textView;
        this.subtitle = textView2;
        this.badge = textView3;
        this.count = viewPager2;
        this.label = webView;
    }

    /**
     * Variant 3: the seventh parameter, a ConstraintLayout, goes to icon and may be null, as
     * inflateEditMenu passes it; the eleventh, also a ConstraintLayout, goes to count.
     */
    public InfoOffersBinding(ConstraintLayout constraintLayout, ImageView imageView, ToolbarBinding toolbarBinding, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, TrophyProgressBinding trophyProgressBinding, RecyclerView recyclerView, SwitchCompat switchCompat, ConstraintLayout constraintLayout3) {
        this.variant = 3;
        this.root = constraintLayout;
        this.image = imageView;
        this.details = toolbarBinding;
        this.title = textView;
        this.subtitle = textView2;
        this.button = textView3;
        this.icon = constraintLayout2;
        this.label = trophyProgressBinding;
        this.card = recyclerView;
        this.badge = switchCompat;
        this.count = constraintLayout3;
    }

    /**
     * Variant 4: the four ConstraintLayouts fill root, details, button and icon in that order, and
     * the ProgressBar goes to label.
     */
    public InfoOffersBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ProgressBar progressBar, TextView textView, TextView textView2) {
        this.variant = 4;
        this.root = constraintLayout;
        this.details = constraintLayout2;
        this.button = constraintLayout3;
        this.icon = constraintLayout4;
        this.card = view;
        this.image = imageView;
        this.badge = imageView2;
        this.count = imageView3;
        this.label = progressBar;
        this.title = textView;
        this.subtitle = textView2;
    }

    /**
     * Variant 1, the only constructor that takes a CoordinatorLayout root; inflateInfo builds it.
     */
    public InfoOffersBinding(CoordinatorLayout coordinatorLayout, MaterialButton materialButton, MaterialButton materialButton2, ImageView imageView, ToolbarBinding toolbarBinding, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3) {
        this.variant = 1;
        this.root = coordinatorLayout;
        this.button = materialButton;
        this.icon = materialButton2;
        this.image = imageView;
        this.details = toolbarBinding;
        this.card = imageView2;
        this.badge = imageView3;
        this.title = textView;
        this.subtitle = textView2;
        this.count = linearLayout;
        this.label = textView3;
    }

    /**
     * Variant 6: unlike every other constructor here, the first parameter goes to details rather
     * than root, and root takes the third. Both CardView parameters may be the same object, as
     * inflateOffers passes the card twice.
     */
    public InfoOffersBinding(CardView cardView, MaterialButton materialButton, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ImageView imageView, LinearLayout linearLayout, CardView cardView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.variant = 6;
        this.details = cardView;
        this.button = materialButton;
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.image = imageView;
        this.card = linearLayout;
        this.badge = cardView2;
        this.title = textView;
        this.subtitle = textView2;
        this.count = textView3;
        this.label = textView4;
    }
}
