/*
 * Binds twelve layouts through one ViewBinding type. Each of the twelve constructors fixes variant
 * to one value from 0 to 11 and spreads that layout's views over ten shared slots. Three factories
 * fill it: bind(View) checks an already inflated view and yields variant 5,
 * inflate(LayoutInflater) builds activity_dob as variant 2, and inflate(LayoutInflater, ViewGroup)
 * builds row_offers_all as variant 10. Each factory looks up its required children one after
 * another and wraps an included layout in its nested binding as soon as that layout is found. It
 * tracks the current ID so a failure throws NullPointerException naming the first missing view.
 * getRoot reads variant to choose which field holds the root and how to cast it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * One binding class serves several layouts. Each constructor sets variant to its own number and
 * puts that layout's views into the shared slots, so what a slot holds, and its type, depends on
 * variant. For example, includedItem is a ToolbarBinding in variant 0, a RecyclerView in 5
 * and a Toolbar in 6. That is why the slots are typed View or Object, and callers must cast
 * according to variant.
 */
public final class MultiLayoutBinding implements ViewBinding {
    // Identifies which layout this shared binding instance was created for.
    public final int variant;
    /**
     * In variant 10 this slot, not rootView, holds the inflated CardView root, and getRoot returns
     * it; in variant 5 it repeats the root layout.
     */
    public final View secondaryView;
    /**
     * Holds the layout root in every variant except 10, where it holds the btnRedeemAllOffers
     * button.
     */
    public final View rootView;
    public final Object includedItem;
    public final Object trailingItem;
    public final Object imageItem;
    public final Object leadingItem;
    /**
     * The view stored here is not always the one named as a title: variant 5 puts tbSubTitle here
     * and variant 10 puts tvOutletNameAllOffers here.
     */
    public final TextView titleText;
    /**
     * Typed View because variant 1 stores a TextInputLayout here and variant 2 a
     * TextInputEditText. In variant 5 it holds tbTitle.
     */
    public final View subtitleView;
    public final Object detailItem;
    public final Object extraItem;

    /**
     * Builds variant 0, whose NestedScrollView root getRoot returns directly, without going
     * through the ConstraintLayout cast.
     */
    public MultiLayoutBinding(NestedScrollView rootView, CardView secondaryView, CardView leadingItem,
            TextView titleText, TextView subtitleView, ToolbarBinding includedItem, ImageView imageItem,
            ImageView trailingItem, TextView detailItem, TextView extraItem) {
        this.variant = 0;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.includedItem = includedItem;
        this.imageItem = imageItem;
        this.trailingItem = trailingItem;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
    }

    /**
     * Binds an already inflated view and always produces variant 5. Overload resolution picks the
     * constructor taking ConstraintLayout, ImageView, ConstraintLayout, MultiItemBinding and so
     * on. The root is stored twice: as rootView and as secondaryView.
     */
    public static MultiLayoutBinding bind(View view) {
        // id is updated before each lookup, so when the throw below is reached it names the view
        // that was not found.
        int id = ViewIds.backButtonShowList;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            // The cast comes only after the back button is found, so a missing backButtonShowList
            // is reported before a wrong root type would be.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = ViewIds.empty_station_view;
            View emptyStationView = ViewBindings.findChildViewById(view, id);
            if (emptyStationView != null) {
                // The included empty view is turned into a MultiItemBinding as soon as it is
                // found, before the remaining lookups run.
                MultiItemBinding emptyBinding = MultiItemBinding.bindEmptyView(emptyStationView);
                id = ViewIds.showlistMainProgressBar;
                View mainProgressView = ViewBindings.findChildViewById(view, id);
                if (mainProgressView != null) {
                    TrophyProgressBinding mainProgress = TrophyProgressBinding.bind(mainProgressView);
                    id = ViewIds.showlistProgressBar;
                    View progressView = ViewBindings.findChildViewById(view, id);
                    if (progressView != null) {
                        // showlistMainProgressBar ends up in detailItem and showlistProgressBar in
                        // extraItem.
                        TrophyProgressBinding progress = TrophyProgressBinding.bind(progressView);
                        id = ViewIds.store_recycler_view;
                        RecyclerView storeRecyclerView = ViewBindings.findChildViewById(view, id);
                        if (storeRecyclerView != null) {
                            id = ViewIds.tbSubTitle;
                            TextView tbSubTitle = ViewBindings.findChildViewById(view, id);
                            if (tbSubTitle != null) {
                                id = ViewIds.tbTitle;
                                TextView tbTitle = ViewBindings.findChildViewById(view, id);
                                if (tbTitle != null) {
                                    id = ViewIds.toolbarShowList;
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        // The arguments map by position: tbSubTitle becomes
                                        // titleText, tbTitle becomes subtitleView,
                                        // storeRecyclerView becomes includedItem and the toolbar
                                        // becomes trailingItem.
                                        return new MultiLayoutBinding(layout, backButton, layout, emptyBinding,
                                                mainProgress, progress, storeRecyclerView, tbSubTitle, tbTitle,
                                                toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MultiLayoutBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, so the root's layout_
        // attributes are not applied here.
        View rootView = inflater.inflate(LayoutIds.activity_dob, null, false);
        int id = ViewIds.btnSaveDoB;
        MaterialButton btnSaveDoB = ViewBindings.findChildViewById(rootView, id);
        if (btnSaveDoB != null) {
            id = ViewIds.ddBirthMonth;
            AutoCompleteTextView etBirthMonth = ViewBindings.findChildViewById(rootView, id);
            if (etBirthMonth != null) {
                id = ViewIds.dob_service_text;
                TextView dobServiceText = ViewBindings.findChildViewById(rootView, id);
                if (dobServiceText != null) {
                    id = ViewIds.dob_toolbar;
                    View toolbarView = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarView != null) {
                        // The included toolbar is wrapped in a ToolbarBinding as soon as it is
                        // found and is stored in includedItem.
                        ToolbarBinding toolbarDoB = ToolbarBinding.bind(toolbarView);
                        id = ViewIds.edDDMMYYYY;
                        TextInputEditText etDoB = ViewBindings.findChildViewById(rootView, id);
                        if (etDoB != null) {
                            id = ViewIds.edDateOfBirthDoB;
                            TextInputEditText etDateOfBirth = ViewBindings.findChildViewById(rootView, id);
                            if (etDateOfBirth != null) {
                                id = ViewIds.frame_layout;
                                FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                if (frameLayout != null) {
                                    id = ViewIds.layoutBirthMonth;
                                    TextInputLayout layoutBirthMonth = ViewBindings.findChildViewById(rootView, id);
                                    if (layoutBirthMonth != null) {
                                        id = ViewIds.layoutDateOfBirthDoB;
                                        TextInputLayout layoutDateOfBirth = ViewBindings.findChildViewById(rootView,
                                                id);
                                        if (layoutDateOfBirth != null) {
                                            // The argument types select the variant 2 constructor.
                                            // ddBirthMonth goes to leadingItem, edDDMMYYYY to
                                            // subtitleView, edDateOfBirthDoB to detailItem,
                                            // frame_layout to extraItem, and the two
                                            // TextInputLayouts to imageItem and trailingItem. The
                                            // root cast runs only here, after every lookup has
                                            // succeeded.
                                            return new MultiLayoutBinding((ConstraintLayout) rootView, btnSaveDoB,
                                                    etBirthMonth, dobServiceText, toolbarDoB, etDoB, etDateOfBirth,
                                                    frameLayout, layoutBirthMonth, layoutDateOfBirth);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MultiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates against parent without attaching it, so the caller adds the row itself.
        View rootView = inflater.inflate(LayoutIds.row_offers_all, parent, false);
        int id = ViewIds.btnRedeemAllOffers;
        MaterialButton btnRedeemAllOffers = ViewBindings.findChildViewById(rootView, id);
        if (btnRedeemAllOffers != null) {
            id = ViewIds.iconContainerAllOffers;
            ConstraintLayout iconContainerAllOffers = ViewBindings.findChildViewById(rootView, id);
            if (iconContainerAllOffers != null) {
                id = ViewIds.imgIconAllOffers;
                AppCompatImageView imgIconAllOffers = ViewBindings.findChildViewById(rootView, id);
                if (imgIconAllOffers != null) {
                    id = ViewIds.imgOfferAll;
                    ImageView imgOfferAll = ViewBindings.findChildViewById(rootView, id);
                    if (imgOfferAll != null) {
                        // The cast runs after the first four lookups succeed, so those missing
                        // views are reported before a root that is not a CardView would be.
                        CardView cardOfferAll = (CardView) rootView;
                        id = ViewIds.tvOutletNameAllOffers;
                        TextView tvOutletNameAllOffers = ViewBindings.findChildViewById(rootView, id);
                        if (tvOutletNameAllOffers != null) {
                            id = ViewIds.tvRedemptionsCountOffersAll;
                            TextView tvRedemptionsCountOffersAll = ViewBindings.findChildViewById(rootView, id);
                            if (tvRedemptionsCountOffersAll != null) {
                                id = ViewIds.tvSubTitleAllOffers;
                                TextView tvSubTitleAllOffers = ViewBindings.findChildViewById(rootView, id);
                                if (tvSubTitleAllOffers != null) {
                                    id = ViewIds.tvTitleAllOffers;
                                    TextView tvTitleAllOffers = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitleAllOffers != null) {
                                        // The CardView root is passed first and sixth, landing in
                                        // secondaryView and leadingItem, while the button lands in
                                        // rootView. That is why getRoot's case 10 reads
                                        // secondaryView. The four TextViews fill titleText,
                                        // subtitleView, detailItem and extraItem in that order, so
                                        // tvTitleAllOffers ends up in extraItem.
                                        return new MultiLayoutBinding(cardOfferAll, btnRedeemAllOffers,
                                                iconContainerAllOffers, imgIconAllOffers,
                                                imgOfferAll, cardOfferAll, tvOutletNameAllOffers,
                                                tvRedemptionsCountOffersAll,
                                                tvSubTitleAllOffers, tvTitleAllOffers);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every branch, default included, casts rootView to ConstraintLayout. For variants 0, 6, 7 and
     * 10, whose rootView is a NestedScrollView, AppBarLayout, NestedScrollView and MaterialButton,
     * the cast throws ClassCastException.
     */
    public final ConstraintLayout getConstraintLayout() {
        switch (this.variant) {
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (ConstraintLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            case 4:
                return (ConstraintLayout) this.rootView;
            case 5:
                return (ConstraintLayout) this.rootView;
            case 8:
                return (ConstraintLayout) this.rootView;
            case 9:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Variant 10 is the only case that reads secondaryView. Variant 11, which has no case of its
     * own, and any unlisted value fall through to getConstraintLayout.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return (NestedScrollView) this.rootView;
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return getConstraintLayout();
            case 5:
                return getConstraintLayout();
            case 6:
                return (AppBarLayout) this.rootView;
            case 7:
                return (NestedScrollView) this.rootView;
            case 8:
                return getConstraintLayout();
            case 9:
                return getConstraintLayout();
            case 10:
                return (CardView) this.secondaryView;
            default:
                return getConstraintLayout();
        }
    }

    /**
     * Builds variant 6, with an AppBarLayout root, a FrameLayout in secondaryView and its Toolbar
     * in includedItem.
     */
    public MultiLayoutBinding(AppBarLayout rootView, ImageView imageItem,
                              TextView titleText, TextView subtitleView,
                              ImageView trailingItem, TextView detailItem,
                              FrameLayout secondaryView, TextView extraItem,
                              TextView leadingItem, Toolbar includedItem) {
        this.variant = 6;
        this.rootView = rootView;
        this.imageItem = imageItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.trailingItem = trailingItem;
        this.detailItem = detailItem;
        this.secondaryView = secondaryView;
        this.extraItem = extraItem;
        this.leadingItem = leadingItem;
        this.includedItem = includedItem;
    }

    /**
     * Builds variant 4, which keeps a LinearLayout in secondaryView, a ConstraintLayout in
     * trailingItem and a ToolbarBinding in includedItem.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, LinearLayout secondaryView,
                              MaterialButton leadingItem, ConstraintLayout trailingItem,
                              TextView titleText, TextView subtitleView, ImageView imageItem,
                              ToolbarBinding includedItem, TextView detailItem, TextView extraItem) {
        this.variant = 4;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.trailingItem = trailingItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.imageItem = imageItem;
        this.includedItem = includedItem;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
    }

    /**
     * Builds variant 8, made only of plain views: a Guideline sits in leadingItem and TextViews
     * fill includedItem and trailingItem.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton secondaryView,
                              TextView titleText, TextView subtitleView,
                              TextView detailItem, Guideline leadingItem,
                              ImageView imageItem, TextView extraItem,
                              TextView includedItem, TextView trailingItem) {
        this.variant = 8;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
        this.leadingItem = leadingItem;
        this.imageItem = imageItem;
        this.extraItem = extraItem;
        this.includedItem = includedItem;
        this.trailingItem = trailingItem;
    }

    /**
     * Builds variant 9, which stores ConstraintLayouts in extraItem and includedItem and a
     * CardView in secondaryView.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton leadingItem,
                              ImageView imageItem, ConstraintLayout extraItem,
                              ConstraintLayout includedItem, ImageView trailingItem,
                              TextView titleText, CardView secondaryView,
                              TextView subtitleView, TextView detailItem) {
        this.variant = 9;
        this.rootView = rootView;
        this.leadingItem = leadingItem;
        this.imageItem = imageItem;
        this.extraItem = extraItem;
        this.includedItem = includedItem;
        this.trailingItem = trailingItem;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
    }

    /**
     * Variant 7 has a NestedScrollView root and three FaqBinding slots: leadingItem, extraItem
     * and includedItem.
     */
    public MultiLayoutBinding(NestedScrollView rootView, MaterialCardView secondaryView,
                              FaqBinding leadingItem, FaqBinding extraItem,
                              TextView titleText, FaqBinding includedItem,
                              ProgressBar imageItem, RecyclerView trailingItem,
                              TextView subtitleView, TextView detailItem) {
        this.variant = 7;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.extraItem = extraItem;
        this.titleText = titleText;
        this.includedItem = includedItem;
        this.imageItem = imageItem;
        this.trailingItem = trailingItem;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
    }

    /**
     * The parameter order differs from every other constructor: the CardView comes first and the
     * MaterialButton second. This is how inflate(LayoutInflater, ViewGroup) ends up with the
     * button in rootView.
     */
    public MultiLayoutBinding(CardView secondaryView, MaterialButton rootView,
                              ConstraintLayout includedItem, AppCompatImageView trailingItem,
                              ImageView imageItem, CardView leadingItem,
                              TextView titleText, TextView subtitleView,
                              TextView detailItem, TextView extraItem) {
        this.variant = 10;
        this.secondaryView = secondaryView;
        this.rootView = rootView;
        this.includedItem = includedItem;
        this.trailingItem = trailingItem;
        this.imageItem = imageItem;
        this.leadingItem = leadingItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
    }

    /**
     * Variant 5 is built by bind(View). Two TrophyProgressBinding instances go into detailItem and
     * extraItem, in that order.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, ImageView imageItem,
                              ConstraintLayout secondaryView, MultiItemBinding leadingItem,
                              TrophyProgressBinding detailItem, TrophyProgressBinding extraItem,
                              RecyclerView includedItem, TextView titleText,
                              TextView subtitleView, Toolbar trailingItem) {
        this.variant = 5;
        this.rootView = rootView;
        this.imageItem = imageItem;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
        this.includedItem = includedItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
        this.trailingItem = trailingItem;
    }

    /**
     * Builds variant 11, whose ConstraintLayout root matches the default branches of getRoot and
     * getConstraintLayout, since neither method lists 11.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, LinearLayout secondaryView,
                              TextView titleText, Guideline leadingItem,
                              ImageView imageItem, MaterialButton extraItem,
                              RecyclerView includedItem, TextView subtitleView,
                              TextView detailItem, MaterialButton trailingItem) {
        this.variant = 11;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.titleText = titleText;
        this.leadingItem = leadingItem;
        this.imageItem = imageItem;
        this.extraItem = extraItem;
        this.includedItem = includedItem;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
        this.trailingItem = trailingItem;
    }

    /**
     * Built by inflate(LayoutInflater). Among the overloads with ten parameters, the
     * AutoCompleteTextView third argument rules out variants 1 and 3, and the ToolbarBinding fifth
     * argument rules out variant 8.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton secondaryView,
                              AutoCompleteTextView leadingItem, TextView titleText,
                              ToolbarBinding includedItem, TextInputEditText subtitleView,
                              TextInputEditText detailItem, FrameLayout extraItem,
                              TextInputLayout imageItem, TextInputLayout trailingItem) {
        this.variant = 2;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.titleText = titleText;
        this.includedItem = includedItem;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
        this.imageItem = imageItem;
        this.trailingItem = trailingItem;
    }

    /**
     * Builds variant 3, which holds a CardView in secondaryView, a TextInputLayout in extraItem
     * and a ToolbarBinding in includedItem.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton leadingItem,
                              TextInputEditText detailItem, ImageView imageItem,
                              ImageView trailingItem, CardView secondaryView, TextInputLayout extraItem,
                              ToolbarBinding includedItem, TextView titleText,
                              TextView subtitleView) {
        this.variant = 3;
        this.rootView = rootView;
        this.leadingItem = leadingItem;
        this.detailItem = detailItem;
        this.imageItem = imageItem;
        this.trailingItem = trailingItem;
        this.secondaryView = secondaryView;
        this.extraItem = extraItem;
        this.includedItem = includedItem;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
    }

    /**
     * Variant 1 holds a Group in detailItem and a VocSurveyBinding in trailingItem.
     */
    public MultiLayoutBinding(ConstraintLayout rootView, MaterialButton secondaryView,
                              TextInputEditText leadingItem, TextInputLayout subtitleView,
                              Group detailItem, ConstraintLayout extraItem, TrophyProgressBinding imageItem,
                              VocSurveyBinding trailingItem, ToolbarBinding includedItem,
                              TextView titleText) {
        this.variant = 1;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.leadingItem = leadingItem;
        this.subtitleView = subtitleView;
        this.detailItem = detailItem;
        this.extraItem = extraItem;
        // In this variant imageItem receives a TrophyProgressBinding, not a view.
        this.imageItem = imageItem;
        this.trailingItem = trailingItem;
        this.includedItem = includedItem;
        this.titleText = titleText;
    }
}
