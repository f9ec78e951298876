/*
 * Holds the card screen's views as final references: the bonus card section, card images, the
 * selected-rewards count and list, the tier, QR and PIN links, and two nested bindings,
 * progressMyCard and tbMyCard. There is no inflate or bind, so the constructor is the only way in,
 * and it stores each argument without lookup or checks. The root field is private, so outside code
 * reaches it only through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The view-based My card screen (layout fragment_new_my_card); MyCardFragment looks the views up. */
public final class FragmentNewMyCardBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; read it through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final ConstraintLayout bonusCardLayout;
    @NonNull
    public final AppCompatTextView bonusCardNum;
    @NonNull
    public final AppCompatTextView bonusCardText;
    /**
     * LinearLayoutCompat, so its orientation and divider settings come from the AppCompat class
     * rather than android.widget.LinearLayout.
     */
    @NonNull
    public final LinearLayoutCompat bonusLinkLayout;
    @NonNull
    public final TextView changeCard;
    @NonNull
    public final ImageView imgBonusLinkIcon;
    @NonNull
    public final ImageView imgShellGoPlusMyCard;
    @NonNull
    public final ImageView imgShellLogoMyCard;
    @NonNull
    public final ConstraintLayout layoutSelectedRewardsCount;
    @NonNull
    public final TextView lblRewardsMyCard;
    /**
     * Shows no items until both an adapter and a layout manager are set on it, in code or in the
     * layout.
     */
    @NonNull
    public final RecyclerView listRewardsMyCard;
    /**
     * A nested binding over an included layout rather than a View; its inner views are reached
     * through its own fields.
     */
    @NonNull
    public final ProgressBinding progressMyCard;
    @NonNull
    public final ConstraintLayout shellMyCard;
    /**
     * Another nested binding, not a toolbar widget; its children are reached through its own
     * fields.
     */
    @NonNull
    public final TbMyCardBinding tbMyCard;
    @NonNull
    public final TextView tvDisplayQR;
    @NonNull
    public final TextView tvMemberBenift;
    @NonNull
    public final AppCompatTextView tvSchemeName;
    @NonNull
    public final AppCompatTextView tvSelectedRewardTitle;
    @NonNull
    public final AppCompatTextView tvSelectedRewardsCount;
    @NonNull
    public final TextView updatePin;
    @NonNull
    public final TextView viewTier;

    /**
     * Arguments are positional, and several runs share a type, such as the TextView and
     * AppCompatTextView parameters. Swapping two of them compiles and binds the wrong view.
     * Nothing is checked, and a null is stored as given.
     */
    public FragmentNewMyCardBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout bonusCardLayout,
            @NonNull AppCompatTextView bonusCardNum,
            @NonNull AppCompatTextView bonusCardText,
            @NonNull LinearLayoutCompat bonusLinkLayout,
            @NonNull TextView changeCard,
            @NonNull ImageView imgBonusLinkIcon,
            @NonNull ImageView imgShellGoPlusMyCard,
            @NonNull ImageView imgShellLogoMyCard,
            @NonNull ConstraintLayout layoutSelectedRewardsCount,
            @NonNull TextView lblRewardsMyCard,
            @NonNull RecyclerView listRewardsMyCard,
            @NonNull ProgressBinding progressMyCard,
            @NonNull ConstraintLayout shellMyCard,
            @NonNull TbMyCardBinding tbMyCard,
            @NonNull TextView tvDisplayQR,
            @NonNull TextView tvMemberBenift,
            @NonNull AppCompatTextView tvSchemeName,
            @NonNull AppCompatTextView tvSelectedRewardTitle,
            @NonNull AppCompatTextView tvSelectedRewardsCount,
            @NonNull TextView updatePin,
            @NonNull TextView viewTier) {
        this.rootView = rootView;
        this.bonusCardLayout = bonusCardLayout;
        this.bonusCardNum = bonusCardNum;
        this.bonusCardText = bonusCardText;
        this.bonusLinkLayout = bonusLinkLayout;
        this.changeCard = changeCard;
        this.imgBonusLinkIcon = imgBonusLinkIcon;
        this.imgShellGoPlusMyCard = imgShellGoPlusMyCard;
        this.imgShellLogoMyCard = imgShellLogoMyCard;
        this.layoutSelectedRewardsCount = layoutSelectedRewardsCount;
        this.lblRewardsMyCard = lblRewardsMyCard;
        this.listRewardsMyCard = listRewardsMyCard;
        this.progressMyCard = progressMyCard;
        this.shellMyCard = shellMyCard;
        this.tbMyCard = tbMyCard;
        this.tvDisplayQR = tvDisplayQR;
        this.tvMemberBenift = tvMemberBenift;
        this.tvSchemeName = tvSchemeName;
        this.tvSelectedRewardTitle = tvSelectedRewardTitle;
        this.tvSelectedRewardsCount = tvSelectedRewardsCount;
        this.updatePin = updatePin;
        this.viewTier = viewTier;
    }

    /**
     * Covariant override returning NestedScrollView, and the only way to reach the private root,
     * so scroll calls need no cast.
     */
    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
