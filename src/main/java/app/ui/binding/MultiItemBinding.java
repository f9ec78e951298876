/*
 * Binds the children of many small layouts through one class with six generic slots, and tags each
 * instance with a variant number. Three general constructors take the variant as an argument, and
 * the static factories reach them purely through Java overload resolution on the static argument
 * types; the other constructors hard-code their variant. Each factory looks children up by id in
 * order and throws an exception naming the first missing id. getRoot switches on variant to return
 * the root with its proper type, delegating to getRootLayout for ConstraintLayout roots and
 * returning primaryView instead of root for variant 12.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class MultiItemBinding implements androidx.viewbinding.ViewBinding {
    // Identifies which layout this binding was created for; decides how the root is returned.
    public final int variant;
    /**
     * Usually the inflated root, but variant 12 stores an inner ConstraintLayout here and keeps
     * the card in primaryView.
     */
    public final ViewGroup root;
    /**
     * Typed Object because variants 1, 5, 10 and 13 put a nested TrophyProgressBinding here
     * instead of a view.
     */
    public final Object primaryView;
    public final View secondaryView;
    /**
     * Object: holds views in several variants, but an IconLabelItemBinding in variant 5 and a
     * TrophyProgressBinding in variant 1.
     */
    public final Object titleView;
    /**
     * Object: variant 5 stores an OtpFormBinding here and variant 1 a TrophyProgressBinding.
     */
    public final Object contentView;
    /**
     * Holds a ToolbarBinding in variants 1, 4, 5, 8, 10 and 13, and a view in the factories shown.
     */
    public final Object footerView;

    /**
     * General constructor for arguments whose fourth and fifth values are TextViews. When both
     * this and the Object-typed overload apply, Java picks this one because each of its parameter
     * types is a subtype of the matching one there; inflateBottomSheet and inflateBarcodeItem
     * resolve here.
     */
    public MultiItemBinding(ViewGroup viewGroup, View view, View view2, TextView textView, TextView textView2, View view3, int i) {
        this.variant = i;
        this.root = viewGroup;
        this.primaryView = view;
        this.secondaryView = view2;
        this.titleView = textView;
        this.contentView = textView2;
        this.footerView = view3;
    }

    /**
     * Binds an already inflated view, so no inflater or parent is involved; the view must itself
     * be a CardView or the first cast throws before any lookup happens.
     */
    public static MultiItemBinding bindEmptyView(View view) {
        CardView cardView = (CardView) view;
        int i = ViewIds.imgEmptyView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.lblEmptyViewSubtitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.lblEmptyViewTitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.view;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (constraintLayout != null) {
                        // Six arguments starting with two CardViews select the variant 12
                        // constructor: the card fills both primaryView and secondaryView,
                        // imgEmptyView goes to footerView, lblEmptyViewSubtitle to titleView,
                        // lblEmptyViewTitle to contentView, and the child ConstraintLayout found
                        // under the id view becomes root.
                        return new MultiItemBinding(cardView, cardView, imageView, textView, textView2, constraintLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Expects a LinearLayout holding five ImageView children; the root cast only happens once all
     * five have been found.
     */
    public static MultiItemBinding bindEmojiRow(View view) {
        int i = ViewIds.em_angry;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.em_happy;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = ViewIds.em_hearts;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView3 != null) {
                    i = ViewIds.em_meh;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView4 != null) {
                        i = ViewIds.em_sad;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView5 != null) {
                            // ImageViews fit neither the TextView nor the Button overload, so this
                            // resolves to the Object-typed general constructor: em_angry goes to
                            // titleView, em_happy to contentView, em_hearts to primaryView, em_meh
                            // to secondaryView and em_sad to footerView. Variant 16 makes getRoot
                            // return root as a LinearLayout.
                            return new MultiItemBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, 16);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates guest_rewards_bottom_sheet with no parent as variant 11, whose getRoot branch
     * requires a FrameLayout root.
     */
    public static MultiItemBinding inflateBottomSheet(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(LayoutIds.guest_rewards_bottom_sheet, (ViewGroup) null, false);
        int i = ViewIds.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = ViewIds.ivLogo;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
            if (imageView2 != null) {
                i = ViewIds.subtitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = ViewIds.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = ViewIds.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(inflate, i);
                        if (webView != null) {
                            // Resolves to the TextView-typed general constructor: ivClose goes to
                            // primaryView, ivLogo to secondaryView, the subtitle view to
                            // titleView, the title view to contentView and the WebView to
                            // footerView.
                            return new MultiItemBinding((FrameLayout) inflate, imageView, imageView2, textView, textView2, webView, 11);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Settings menu (activity_settings), variant 19: primaryView holds btnNDeleteAccount,
     * secondaryView the divider under the language row, footerView vwDelete, titleView btnLanguage
     * and contentView btnNotifications. getRoot returns the root as inflated.
     */
    public static MultiItemBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(LayoutIds.activity_settings, (ViewGroup) null, false);
        int i = ViewIds.btnNDeleteAccount;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if (button != null) {
            i = ViewIds.view;
            View divider = ViewBindings.findChildViewById(inflate, i);
            if (divider != null) {
                i = ViewIds.vwDelete;
                View deleteDivider = ViewBindings.findChildViewById(inflate, i);
                if (deleteDivider != null) {
                    i = ViewIds.btnLanguage;
                    TextView language = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (language != null) {
                        i = ViewIds.btnNotifications;
                        TextView notifications = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (notifications != null) {
                            // A Button second argument and TextViews in the last two positions
                            // make the Button-typed constructor the most specific applicable
                            // overload. If button were typed as plain View, the Object-typed
                            // constructor would be chosen instead and place these views in
                            // different fields.
                            return new MultiItemBinding((ViewGroup) inflate, button, divider, deleteDivider, language, notifications, 19);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates layout_barcode_item with no parent as variant 15, one of the variants getRoot
     * serves through getRootLayout.
     */
    public static MultiItemBinding inflateBarcodeItem(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_barcode_item, (ViewGroup) null, false);
        int i = ViewIds.imgBarcode;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if (imageView != null) {
            i = ViewIds.parentTrackerDateRange;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
            if (linearLayout != null) {
                i = ViewIds.tvBarcodeCopy;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if (textView != null) {
                    i = ViewIds.tvBarcodeInfoBCode;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView2 != null) {
                        i = ViewIds.tvValidUntilBCode;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                        if (textView3 != null) {
                            // Resolves to the TextView-typed general constructor: imgBarcode goes
                            // to primaryView, parentTrackerDateRange to secondaryView,
                            // tvBarcodeCopy to titleView, tvBarcodeInfoBCode to contentView and
                            // tvValidUntilBCode to footerView.
                            return new MultiItemBinding((ConstraintLayout) inflate, imageView, linearLayout, textView, textView2, textView3, 15);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates against the given parent without attaching, so the parent only provides layout
     * params and the caller adds the view.
     */
    public static MultiItemBinding inflateReferralItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_referal_item, viewGroup, false);
        int i = ViewIds.clReferContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
        if (constraintLayout != null) {
            i = ViewIds.ivArrow;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, i);
            if (appCompatImageView != null) {
                i = ViewIds.ivRefferalIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = ViewIds.lblReferTitleHome;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if (textView != null) {
                        i = ViewIds.referralViewHome;
                        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, i);
                        if (cardView != null) {
                            // Matches the dedicated variant 18 constructor: clReferContainer goes
                            // to contentView, ivArrow to primaryView, ivRefferalIcon to
                            // secondaryView, lblReferTitleHome to titleView and referralViewHome
                            // to footerView.
                            return new MultiItemBinding((ConstraintLayout) inflate, constraintLayout, appCompatImageView, imageView, textView, cardView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Every branch performs the same cast, so it only succeeds when root is a ConstraintLayout;
     * for the variants that getRoot casts to NestedScrollView, LinearLayout or FrameLayout (1, 2,
     * 6, 7, 11, 16) it would throw ClassCastException. For variant 12 it returns the inner layout,
     * not the card that getRoot returns.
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
            case 5:
                return (ConstraintLayout) viewGroup;
            case 8:
                return (ConstraintLayout) viewGroup;
            case 9:
                return (ConstraintLayout) viewGroup;
            case 10:
                return (ConstraintLayout) viewGroup;
            case 13:
                return (ConstraintLayout) viewGroup;
            case 14:
                return (ConstraintLayout) viewGroup;
            case 15:
                return (ConstraintLayout) viewGroup;
            case 17:
                return (ConstraintLayout) viewGroup;
            case 18:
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
                return (NestedScrollView) viewGroup;
            case 2:
                return (NestedScrollView) viewGroup;
            case 3:
                return getRootLayout();
            case 4:
                return getRootLayout();
            case 5:
                return getRootLayout();
            case 6:
                return (LinearLayout) viewGroup;
            case 7:
                return (LinearLayout) viewGroup;
            case 8:
                return getRootLayout();
            case 9:
                return getRootLayout();
            case 10:
                return getRootLayout();
            case 11:
                return (FrameLayout) viewGroup;
            case 12:
                return (CardView) this.primaryView;
            case 13:
                return getRootLayout();
            case 14:
                return getRootLayout();
            case 15:
                return getRootLayout();
            case 16:
                return (LinearLayout) viewGroup;
            case 17:
                return getRootLayout();
            case 18:
                return getRootLayout();
            case 19:
                return viewGroup;
            default:
                return getRootLayout();
        }
    }

    /**
     * Most general overload, typed Object where variants store either a view or a nested binding.
     * Its field order differs from the TextView-typed constructor: the second and third arguments
     * go to titleView and contentView, not primaryView and secondaryView.
     */
    public MultiItemBinding(ViewGroup viewGroup, View view, View view2, Object obj, View view3, Object obj2, int i) {
        this.variant = i;
        this.root = viewGroup;
        this.titleView = view;
        this.contentView = view2;
        this.primaryView = obj;
        this.secondaryView = view3;
        this.footerView = obj2;
    }

    /**
     * Chosen only when the second argument's static type is Button; inflate uses it for the
     * settings layout.
     */
    public MultiItemBinding(ViewGroup viewGroup, Button button, View view, View view2, TextView textView, TextView textView2, int i) {
        this.variant = i;
        this.root = viewGroup;
        this.primaryView = button;
        this.secondaryView = view;
        this.footerView = view2;
        this.titleView = textView;
        this.contentView = textView2;
    }

    /**
     * Variant 5 stores three nested bindings, an IconLabelItemBinding in titleView, an
     * OtpFormBinding in contentView and a TrophyProgressBinding in primaryView, with the
     * RecyclerView in secondaryView.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, IconLabelItemBinding iconLabelItemBinding, OtpFormBinding otpFormBinding, RecyclerView recyclerView, TrophyProgressBinding trophyProgressBinding, ToolbarBinding toolbarBinding) {
        this.variant = 5;
        this.root = constraintLayout;
        this.titleView = iconLabelItemBinding;
        this.contentView = otpFormBinding;
        this.secondaryView = recyclerView;
        this.primaryView = trophyProgressBinding;
        this.footerView = toolbarBinding;
    }

    /**
     * Variant 1 takes three TrophyProgressBindings and stores them in titleView, primaryView and
     * contentView, in that order.
     */
    public MultiItemBinding(androidx.core.widget.NestedScrollView nestedScrollView, TrophyProgressBinding trophyProgressBinding, TrophyProgressBinding trophyProgressBinding2, TrophyProgressBinding trophyProgressBinding3, RecyclerView recyclerView, ToolbarBinding toolbarBinding) {
        this.variant = 1;
        this.root = nestedScrollView;
        this.titleView = trophyProgressBinding;
        this.primaryView = trophyProgressBinding2;
        this.contentView = trophyProgressBinding3;
        this.secondaryView = recyclerView;
        this.footerView = toolbarBinding;
    }

    /**
     * Variant 12: root receives the last parameter, a ConstraintLayout, while the first CardView
     * goes to primaryView, which getRoot returns.
     */
    public MultiItemBinding(CardView cardView, CardView cardView2, ImageView imageView, TextView textView, TextView textView2, ConstraintLayout constraintLayout) {
        this.variant = 12;
        this.primaryView = cardView;
        this.secondaryView = cardView2;
        this.footerView = imageView;
        this.titleView = textView;
        this.contentView = textView2;
        this.root = constraintLayout;
    }

    /**
     * Variant 4: the WebView goes to secondaryView and the ToolbarBinding to footerView.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, ToolbarBinding toolbarBinding, MaterialButton materialButton, TextView textView, TextView textView2, WebView webView) {
        this.variant = 4;
        this.root = constraintLayout;
        this.footerView = toolbarBinding;
        this.primaryView = materialButton;
        this.titleView = textView;
        this.contentView = textView2;
        this.secondaryView = webView;
    }

    /**
     * Variant 8: the two MaterialButtons go to primaryView and secondaryView, and the ImageView to
     * contentView.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, MaterialButton materialButton, MaterialButton materialButton2, ToolbarBinding toolbarBinding) {
        this.variant = 8;
        this.root = constraintLayout;
        this.contentView = imageView;
        this.titleView = textView;
        this.primaryView = materialButton;
        this.secondaryView = materialButton2;
        this.footerView = toolbarBinding;
    }

    /**
     * Variant 13: the TextInputEditText goes to contentView, its TextInputLayout to secondaryView,
     * and the MaterialButton to titleView.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, ToolbarBinding toolbarBinding, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TrophyProgressBinding trophyProgressBinding) {
        this.variant = 13;
        this.root = constraintLayout;
        this.titleView = materialButton;
        this.footerView = toolbarBinding;
        this.contentView = textInputEditText;
        this.secondaryView = textInputLayout;
        this.primaryView = trophyProgressBinding;
    }

    /**
     * Variant 10: the WebView goes to secondaryView and the AppCompatImageView to contentView.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, AppCompatImageView appCompatImageView, TrophyProgressBinding trophyProgressBinding, ToolbarBinding toolbarBinding, WebView webView) {
        this.variant = 10;
        this.root = constraintLayout;
        this.titleView = materialButton;
        this.contentView = appCompatImageView;
        this.primaryView = trophyProgressBinding;
        this.footerView = toolbarBinding;
        this.secondaryView = webView;
    }

    /**
     * Variant 18, built by inflateReferralItem; root is the inflated layout itself.
     */
    public MultiItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatImageView appCompatImageView, ImageView imageView, TextView textView, CardView cardView) {
        this.variant = 18;
        this.root = constraintLayout;
        this.contentView = constraintLayout2;
        this.primaryView = appCompatImageView;
        this.secondaryView = imageView;
        this.titleView = textView;
        this.footerView = cardView;
    }
}
