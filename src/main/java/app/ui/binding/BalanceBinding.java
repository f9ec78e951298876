/*
 * Holds direct references to the child views of several different balance-related layouts in one
 * class, with the int variant recording which constructor filled the fields and so what each field
 * really contains. Because the layouts differ, most fields are typed View or Object, and in some
 * variants they carry nested bindings such as ToolbarBinding, TrophyProgressBinding or other
 * BalanceBinding instances that a reader must cast. bind builds only variant 7, by looking up each
 * required child by ID and failing on the first one absent. getRoot uses variant to decide which
 * field is the root and what to cast it to, handing the ConstraintLayout-rooted variants to
 * getConstraintRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cynovia.crm.common.custom.CustomOtpView;

import app.resources.ViewIds;

public final class BalanceBinding implements ViewBinding {

    // Tells which of the layouts sharing this binding class the fields belong to.
    public final int variant;
    /**
     * Declared as View because its concrete type changes with the variant: LinearLayout, TextView,
     * AppCompatTextView, RecyclerView, ImageView, TextInputLayout or ConstraintLayout. In variant
     * 1 it is also the view getRoot returns.
     */
    public final View balanceValueView;
    /**
     * Object rather than View because variant 6 stores a DayWiseTimingsBinding here and variant 9
     * another BalanceBinding. Other variants store a button, a TextView, an AutoCompleteTextView
     * or a layout.
     */
    public final Object balanceCycleText;
    /**
     * Usually a TextView, but variant 9 stores a ToolbarBinding here, so callers must check
     * variant before casting.
     */
    public final Object balanceAmountLabel;
    /**
     * The layout root for every variant except 1, where it holds a CustomOtpView and the root is
     * balanceValueView instead. getRoot and getConstraintRoot read it with a cast chosen by
     * variant.
     */
    public final View rootLayout;
    /**
     * Always a View, but its type ranges over TextView, AppCompatTextView, TextInputLayout,
     * TextInputEditText, ConstraintLayout and LinearLayout depending on the variant.
     */
    public final View balanceAmountValue;
    /**
     * Holds a nested PopupLayoutBinding in variant 6, a BalanceBinding in variant 8 and a
     * MultiItemBinding in variant 9. In variants 4 and 10 it is a Guideline, and in the others a
     * view such as a TextView, an image, a MaterialButton or a FrameLayout.
     */
    public final Object balanceVolumeLabel;
    /**
     * A ToolbarBinding in variants 2 and 4 and a BalanceBinding in variant 8. Elsewhere it is a
     * view, for example a RecyclerView in variant 9 or a LinearLayout in variant 6.
     */
    public final Object balanceVolumeValue;
    /**
     * The field with the most nested bindings: a TrophyProgressBinding in variants 0, 2, 4 and 9,
     * a FaqBinding in variant 6 and a BalanceBinding in variant 8. Variant 7 from bind stores
     * whatever View carries the card_balance_bottom_view ID.
     */
    public final Object cardBalanceBottomView;

    /**
     * Variant 1 is the only one whose rootLayout is not the root. It keeps the CustomOtpView
     * there, and getRoot returns the LinearLayout passed as balanceValueView.
     */
    public BalanceBinding(
          LinearLayout balanceValueView,
          MaterialButton balanceCycleText,
          TextView balanceAmountLabel,
          CustomOtpView rootLayout,
          TextView balanceAmountValue,
          TextView balanceVolumeLabel,
          TextView balanceVolumeValue,
          TextView cardBalanceBottomView
    ) {
        this.variant = 1;
        this.balanceValueView = balanceValueView;
        this.balanceCycleText = balanceCycleText;
        this.balanceAmountLabel = balanceAmountLabel;
        this.rootLayout = rootLayout;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 2, the only one whose root is a RelativeLayout. balanceVolumeValue and
     * cardBalanceBottomView hold nested bindings rather than views, so reading them needs a cast
     * to ToolbarBinding or TrophyProgressBinding.
     */
    public BalanceBinding(
          RelativeLayout rootLayout,
          MaterialButton balanceCycleText,
          TextInputEditText balanceVolumeLabel,
          ToolbarBinding balanceVolumeValue,
          TextInputLayout balanceAmountValue,
          TrophyProgressBinding cardBalanceBottomView,
          TextView balanceAmountLabel,
          AppCompatTextView balanceValueView
    ) {
        this.variant = 2;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountValue = balanceAmountValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceValueView = balanceValueView;
    }

    /**
     * Variant 3 has a ConstraintLayout root, with a RecyclerView in balanceValueView and a nested
     * ConstraintLayout in balanceAmountValue. Every field holds a plain view.
     */
    public BalanceBinding(
          ConstraintLayout rootLayout,
          Button balanceCycleText,
          ImageView balanceVolumeValue,
          ImageView balanceVolumeLabel,
          ConstraintLayout balanceAmountValue,
          RecyclerView balanceValueView,
          TextView balanceAmountLabel,
          AppCompatTextView cardBalanceBottomView) {
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceValueView = balanceValueView;
        this.balanceAmountLabel = balanceAmountLabel;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 4 has a ConstraintLayout root. balanceVolumeValue and cardBalanceBottomView hold a
     * ToolbarBinding and a TrophyProgressBinding, and balanceVolumeLabel holds a Guideline.
     */
    public BalanceBinding(
          ConstraintLayout rootLayout,
          Guideline balanceVolumeLabel,
          TrophyProgressBinding cardBalanceBottomView,
          MaterialButton balanceCycleText,
          ToolbarBinding balanceVolumeValue,
          TextView balanceAmountLabel,
          TextInputEditText balanceAmountValue,
          TextInputLayout balanceValueView
    ) {
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.cardBalanceBottomView = cardBalanceBottomView;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceValueView = balanceValueView;
    }

    /**
     * Variant 5 has a CoordinatorLayout root like variants 0 and 6, but every field is a plain
     * view. balanceCycleText holds an AutoCompleteTextView and cardBalanceBottomView a
     * FrameLayout.
     */
    public BalanceBinding(
          CoordinatorLayout rootLayout,
          LinearLayout balanceValueView,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          AutoCompleteTextView balanceCycleText,
          ImageView balanceVolumeValue,
          ImageView balanceVolumeLabel,
          FrameLayout cardBalanceBottomView) {
        this.variant = 5;
        this.rootLayout = rootLayout;
        this.balanceValueView = balanceValueView;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 6 carries three nested bindings: DayWiseTimingsBinding in balanceCycleText,
     * PopupLayoutBinding in balanceVolumeLabel and FaqBinding in cardBalanceBottomView. Only
     * rootLayout, the LinearLayouts and the TextView can be used as views directly.
     */
    public BalanceBinding(
          CoordinatorLayout rootLayout,
          LinearLayout balanceValueView,
          DayWiseTimingsBinding balanceCycleText,
          PopupLayoutBinding balanceVolumeLabel,
          TextView balanceAmountLabel,
          LinearLayout balanceVolumeValue,
          LinearLayout balanceAmountValue,
          FaqBinding cardBalanceBottomView) {
        this.variant = 6;
        this.rootLayout = rootLayout;
        this.balanceValueView = balanceValueView;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountValue = balanceAmountValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 7 is the only one bind produces. All eight fields hold views, and
     * cardBalanceBottomView is typed plain View because bind does not cast it.
     */
    public BalanceBinding(
          ConstraintLayout rootLayout,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          TextView balanceCycleText,
          LinearLayout balanceValueView,
          TextView balanceVolumeLabel,
          TextView balanceVolumeValue,
          View cardBalanceBottomView) {
        this.variant = 7;
        this.rootLayout = rootLayout;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceCycleText = balanceCycleText;
        this.balanceValueView = balanceValueView;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Finds the seven required children of an inflated layout and wraps them, with rootView, as a
     * variant 7 binding. Each lookup runs only after the previous one succeeded, so the first
     * absent ID ends the search. For example, if balance_cycle_txt is absent, both labels are
     * found, the third lookup returns null, and the exception names balance_cycle_txt without
     * checking the remaining four IDs.
     */
    public static BalanceBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID that
        // was not found, for the error message.
        int id = ViewIds.balance_amount_label;
        TextView balanceAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (balanceAmountLabel != null) {
            id = ViewIds.balance_amount_value;
            TextView balanceAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceAmountValue != null) {
                id = ViewIds.balance_cycle_txt;
                TextView balanceCycleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (balanceCycleText != null) {
                    id = ViewIds.balance_value_view;
                    // The casts assume the layout's widget types. A child with the right ID but
                    // another class throws ClassCastException rather than the missing-view
                    // exception.
                    LinearLayout balanceValueView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (balanceValueView != null) {
                        id = ViewIds.balance_volume_label;
                        TextView balanceVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (balanceVolumeLabel != null) {
                            id = ViewIds.balance_volume_value;
                            TextView balanceVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (balanceVolumeValue != null) {
                                id = ViewIds.card_balance_bottom_view;
                                View cardBalanceBottomView = ViewBindings.findChildViewById(rootView, id);
                                if (cardBalanceBottomView != null) {
                                    // rootView itself is cast to ConstraintLayout only after all
                                    // children were found, so a wrong root type shows up as
                                    // ClassCastException, not as a missing view.
                                    return new BalanceBinding(
                                            (ConstraintLayout) rootView,
                                          balanceAmountLabel,
                                          balanceAmountValue,
                                          balanceCycleText,
                                          balanceValueView,
                                          balanceVolumeLabel,
                                          balanceVolumeValue,
                                          cardBalanceBottomView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the last ID tried
        // into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Variant 8 nests three further BalanceBinding instances, in balanceVolumeLabel,
     * balanceVolumeValue and cardBalanceBottomView, so a BalanceBinding can form a tree of
     * bindings, each node with its own variant.
     */
    public BalanceBinding(
          ConstraintLayout rootLayout,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          View balanceCycleText,
          BalanceBinding balanceVolumeLabel,
          BalanceBinding balanceVolumeValue,
          TextView balanceValueView,
          BalanceBinding cardBalanceBottomView) {
        this.variant = 8;
        this.rootLayout = rootLayout;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceValueView = balanceValueView;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 9 nests a BalanceBinding, a MultiItemBinding, a TrophyProgressBinding and a
     * ToolbarBinding. balanceCycleText, balanceVolumeLabel, cardBalanceBottomView and
     * balanceAmountLabel therefore need casts to those binding types, not to views.
     */
    public BalanceBinding(
            ConstraintLayout rootLayout,
            BalanceBinding balanceCycleText,
            MultiItemBinding balanceVolumeLabel,
            TrophyProgressBinding cardBalanceBottomView,
            RecyclerView balanceVolumeValue,
            ToolbarBinding balanceAmountLabel,
            AppCompatTextView balanceAmountValue,
            AppCompatTextView balanceValueView) {
        this.variant = 9;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.cardBalanceBottomView = cardBalanceBottomView;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceValueView = balanceValueView;
    }

    /**
     * Variant 10 has a ConstraintLayout root with plain views only. balanceVolumeLabel holds a
     * Guideline, and balanceVolumeValue and balanceValueView hold ImageViews.
     */
    public BalanceBinding(
          ConstraintLayout rootLayout,
          MaterialButton balanceCycleText,
          TextView balanceAmountLabel,
          Guideline balanceVolumeLabel,
          ImageView balanceVolumeValue,
          ImageView balanceValueView,
          TextView balanceAmountValue,
          TextView cardBalanceBottomView
    ) {
        this.variant = 10;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceValueView = balanceValueView;
        this.balanceAmountValue = balanceAmountValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Unlike the other constructors, here the caller chooses variant, and that value decides
     * getRoot's branch. The value must therefore be one whose branch casts rootLayout to
     * ConstraintLayout, such as 11 or 13. For instance, 2 would make getRoot cast this root to
     * RelativeLayout and throw ClassCastException.
     */
    public BalanceBinding(
            ConstraintLayout rootLayout,
          MaterialButton balanceCycleText,
          View balanceValueView,
          View balanceVolumeValue,
          ImageView balanceVolumeLabel,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          Object cardBalanceBottomView,
          int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceValueView = balanceValueView;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 12 has a ConstraintLayout root. balanceVolumeLabel holds a FrameLayout and
     * cardBalanceBottomView a LinearLayout.
     */
    public BalanceBinding(
            ConstraintLayout rootLayout,
          LinearLayout balanceValueView,
          TextView balanceAmountLabel,
          AutoCompleteTextView balanceCycleText,
          ImageView balanceVolumeValue,
          FrameLayout balanceVolumeLabel,
          TextView balanceAmountValue,
          LinearLayout cardBalanceBottomView) {
        this.variant = 12;
        this.rootLayout = rootLayout;
        this.balanceValueView = balanceValueView;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * In variant 14, balanceCycleText holds a nested ConstraintLayout, and the three
     * AppCompatTextView arguments fill balanceVolumeValue, balanceValueView and
     * cardBalanceBottomView.
     */
    public BalanceBinding(
            ConstraintLayout rootLayout,
          ConstraintLayout balanceCycleText,
          AppCompatImageView balanceVolumeLabel,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          AppCompatTextView balanceVolumeValue,
          AppCompatTextView balanceValueView,
          AppCompatTextView cardBalanceBottomView) {
        this.variant = 14;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceValueView = balanceValueView;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * In variant 15, balanceCycleText may be any View and balanceValueView is a nested
     * ConstraintLayout. The three image arguments fill balanceVolumeLabel, balanceVolumeValue and
     * cardBalanceBottomView.
     */
    public BalanceBinding(
            ConstraintLayout rootLayout,
            View balanceCycleText,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          AppCompatImageView balanceVolumeLabel,
          AppCompatImageView balanceVolumeValue,
          ConstraintLayout balanceValueView,
          AppCompatImageView cardBalanceBottomView) {
        this.variant = 15;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceValueView = balanceValueView;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Variant 0, whose root is a CoordinatorLayout like variants 5 and 6. cardBalanceBottomView
     * holds a TrophyProgressBinding.
     */
    public BalanceBinding(
          CoordinatorLayout rootLayout,
          MaterialButton balanceCycleText,
          MaterialButton balanceVolumeLabel,
          ImageView balanceVolumeValue,
          TextView balanceAmountLabel,
          TextView balanceAmountValue,
          LinearLayout balanceValueView,
          TrophyProgressBinding cardBalanceBottomView) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.balanceCycleText = balanceCycleText;
        this.balanceVolumeLabel = balanceVolumeLabel;
        this.balanceVolumeValue = balanceVolumeValue;
        this.balanceAmountLabel = balanceAmountLabel;
        this.balanceAmountValue = balanceAmountValue;
        this.balanceValueView = balanceValueView;
        this.cardBalanceBottomView = cardBalanceBottomView;
    }

    /**
     * Returns the root by casting the field that holds it for this variant. Variants 0, 5 and 6
     * cast to CoordinatorLayout, 1 returns balanceValueView, 2 casts to RelativeLayout, and 3, 4
     * and 7 through 15 go to getConstraintRoot. The cast does not change the object returned; it
     * only checks that the constructor that ran matches the branch taken.
     */
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                CoordinatorLayout layout;
                // The inner switch repeats the outer one, and all three of its branches cast
                // rootLayout to CoordinatorLayout. Variants 0, 5 and 6 therefore get the same
                // result, and the blocks under cases 5 and 6 repeat this one.
                switch (this.variant) {
                    case 0:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    case 5:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    default:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                }
                return layout;
            }

            // rootLayout holds a CustomOtpView in variant 1, so the root comes from
            // balanceValueView instead.
            case 1:
                return (LinearLayout) this.balanceValueView;

            case 2:
                return (RelativeLayout) this.rootLayout;

            case 3:
                return getConstraintRoot();

            case 4:
                return getConstraintRoot();

            case 5: {
                CoordinatorLayout layout;
                switch (this.variant) {
                    case 0:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    case 5:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    default:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                }
                return layout;
            }

            case 6: {
                CoordinatorLayout layout;
                switch (this.variant) {
                    case 0:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    case 5:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                    default:
                        layout = (CoordinatorLayout) this.rootLayout;
                        break;
                }
                return layout;
            }

            case 7:
                return getConstraintRoot();

            case 8:
                return getConstraintRoot();

            case 9:
                return getConstraintRoot();

            case 10:
                return getConstraintRoot();

            // Variants 11 and 13 can only be set through the constructor that takes variant as an
            // argument.
            case 11:
                return getConstraintRoot();

            case 12:
                return getConstraintRoot();

            case 13:
                return getConstraintRoot();

            case 14:
                return getConstraintRoot();

            case 15:
                return getConstraintRoot();

            // Reached only for a variant below 0 or above 15, which only the variant-argument
            // constructor can set. The cast succeeds only when rootLayout is a FrameLayout.
            default:
                return (FrameLayout) this.rootLayout;
        }
    }

    /**
     * Every branch, the default included, casts rootLayout to ConstraintLayout, so the result does
     * not depend on variant. Call it only for the ConstraintLayout-rooted variants, 3, 4 and 7 to
     * 15, as getRoot does. For 0, 5 or 6 (CoordinatorLayout) or 2 (RelativeLayout) the cast throws
     * ClassCastException.
     */
    public final ConstraintLayout getConstraintRoot() {
        switch (this.variant) {
            case 3:
                return (ConstraintLayout) this.rootLayout;

            case 4:
                return (ConstraintLayout) this.rootLayout;

            case 7:
                return (ConstraintLayout) this.rootLayout;

            case 8:
                return (ConstraintLayout) this.rootLayout;

            case 9:
                return (ConstraintLayout) this.rootLayout;

            case 10:
                return (ConstraintLayout) this.rootLayout;

            case 11:
                return (ConstraintLayout) this.rootLayout;

            case 12:
                return (ConstraintLayout) this.rootLayout;

            case 13:
                return (ConstraintLayout) this.rootLayout;

            case 14:
                return (ConstraintLayout) this.rootLayout;

            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }
}
