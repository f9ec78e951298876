/*
 * Holds references to one card item's views, including two nested bindings for a header balance
 * section and a footer progress section; the constructor only stores what it is given, and getRoot
 * returns the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemCardBinding
implements ViewBinding {
    /**
     * A nested binding object, not a View itself; headerView is likewise a BalanceBinding rather
     * than a view.
     */
    public final TrophyProgressBinding footerBinding;
    public final TextView amountText;
    public final ImageView iconImage;
    public final TextView statusText;
    public final MaterialCheckBox selectCheckBox;
    public final TextView titleText;
    public final MaterialButton actionButton;
    /**
     * An inner ConstraintLayout separate from rootLayout; getRoot never returns it.
     */
    public final ConstraintLayout cardContainer;
    public final ConstraintLayout rootLayout;
    public final CardView topCard;
    public final TextView subtitleText;
    public final BalanceBinding headerView;
    public final TextView primaryText;
    public final TextView dateText;
    public final CardView bottomCard;
    public final TextView secondaryText;

    public ItemCardBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout2, BalanceBinding balanceBinding, CardView cardView, CardView cardView2, TextView textView3, TextView textView4, MaterialCheckBox materialCheckBox, MaterialButton materialButton, ImageView imageView, TrophyProgressBinding trophyProgressBinding, TextView textView5, TextView textView6, TextView textView7) {
        // Arguments are stored in the order given with no null checks, so any reference is null if
        // the caller passed null, and rootLayout is always the first argument.
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.cardContainer = constraintLayout2;
        this.headerView = balanceBinding;
        this.topCard = cardView;
        this.bottomCard = cardView2;
        this.primaryText = textView3;
        this.secondaryText = textView4;
        this.selectCheckBox = materialCheckBox;
        this.actionButton = materialButton;
        this.iconImage = imageView;
        this.footerBinding = trophyProgressBinding;
        this.amountText = textView5;
        this.dateText = textView6;
        this.statusText = textView7;
    }

    @Override
    public final View getRoot() {
        // Always the first constructor argument, whatever the item's content.
        return this.rootLayout;
    }
}
