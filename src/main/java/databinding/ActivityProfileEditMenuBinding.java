/*
 * Holds references to the views of the profile edit menu so the activity can reach each row,
 * label, switch and the progress overlay as a field. Nothing here inflates a layout or looks a
 * view up. The caller finds all 32 views and passes them to the constructor, and getRoot hands
 * back the first one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.TrophyProgressBinding;

/**
 * Binding of the older profile edit menu layout, with one fixed row per menu entry (personal info,
 * partnership, loyalty card, KrisFlyer, bonus link update and change, payment PIN), the digital
 * card number, the incomplete-profile badge, the scheme line and the biometric switch. The
 * activity binds the views by hand and passes them in this order.
 */
public final class ActivityProfileEditMenuBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * arrow1 to arrow7 are seven ImageViews told apart only by their number. The constructor fills
     * them in that numeric order.
     */
    public final ImageView arrow1;
    public final ImageView arrow2;
    public final ImageView arrow3;
    public final ImageView arrow4;
    public final ImageView arrow5;
    public final ImageView arrow6;
    public final ImageView arrow7;
    public final TextView btnChangeBLink;
    /**
     * btnCopyDigitalId is an ImageView, unlike the other btn fields, which are TextViews, so the
     * btn prefix does not tell the view type.
     */
    public final ImageView btnCopyDigitalId;
    public final TextView btnKrisFlyer;
    public final TextView btnLoyaltyCardPE;
    public final TextView btnManagePaymentPin;
    public final TextView btnPartnershipProgramPE;
    public final TextView btnPersonalInformationPE;
    public final TextView btnUpdateBLink;
    /**
     * Besides rootView there are eight ConstraintLayout fields. Each is a ViewGroup separate from
     * the TextView labels held in the btn and lbl fields.
     */
    public final ConstraintLayout changeBonusLinkView;
    public final ConstraintLayout krisFlyerView;
    public final TextView lblBiometricSubtitle;
    public final TextView lblBiometricTitle;
    public final TextView lblDigitalCardNoPEM;
    public final ConstraintLayout loyaltyView;
    public final ConstraintLayout managePaymentPinView;
    public final ConstraintLayout partnerShipView;
    public final ConstraintLayout personalInfoView;
    /**
     * progressLayout is a nested binding, so its views are reached through TrophyProgressBinding
     * rather than as fields here.
     */
    public final TrophyProgressBinding progressLayout;
    public final CardView redIconContainer;
    public final TextView schemeName;
    /**
     * switchBiometric is the only SwitchCompat. This class sets no listener on it.
     */
    public final SwitchCompat switchBiometric;
    public final TextView tvIncompleteCount;
    public final ConstraintLayout updateBonusLinkView;
    public final ConstraintLayout viewBiometric;

    /**
     * Arguments are positional: rootView first, then the other 31 in alphabetical order of field
     * name. There are twelve TextViews and eight ImageViews, so swapping two arguments of the same
     * type still compiles but binds the wrong view.
     */
    public ActivityProfileEditMenuBinding(ConstraintLayout rootView,
            ImageView arrow1,
            ImageView arrow2,
            ImageView arrow3,
            ImageView arrow4,
            ImageView arrow5,
            ImageView arrow6,
            ImageView arrow7,
            TextView btnChangeBLink,
            ImageView btnCopyDigitalId,
            TextView btnKrisFlyer,
            TextView btnLoyaltyCardPE,
            TextView btnManagePaymentPin,
            TextView btnPartnershipProgramPE,
            TextView btnPersonalInformationPE,
            TextView btnUpdateBLink,
            ConstraintLayout changeBonusLinkView,
            ConstraintLayout krisFlyerView,
            TextView lblBiometricSubtitle,
            TextView lblBiometricTitle,
            TextView lblDigitalCardNoPEM,
            ConstraintLayout loyaltyView,
            ConstraintLayout managePaymentPinView,
            ConstraintLayout partnerShipView,
            ConstraintLayout personalInfoView,
            TrophyProgressBinding progressLayout,
            CardView redIconContainer,
            TextView schemeName,
            SwitchCompat switchBiometric,
            TextView tvIncompleteCount,
            ConstraintLayout updateBonusLinkView,
            ConstraintLayout viewBiometric) {
        // These are plain assignments with no null check. A view the caller passes as null is
        // stored as null and fails only when used.
        this.rootView = rootView;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.arrow6 = arrow6;
        this.arrow7 = arrow7;
        this.btnChangeBLink = btnChangeBLink;
        this.btnCopyDigitalId = btnCopyDigitalId;
        this.btnKrisFlyer = btnKrisFlyer;
        this.btnLoyaltyCardPE = btnLoyaltyCardPE;
        this.btnManagePaymentPin = btnManagePaymentPin;
        this.btnPartnershipProgramPE = btnPartnershipProgramPE;
        this.btnPersonalInformationPE = btnPersonalInformationPE;
        this.btnUpdateBLink = btnUpdateBLink;
        this.changeBonusLinkView = changeBonusLinkView;
        this.krisFlyerView = krisFlyerView;
        this.lblBiometricSubtitle = lblBiometricSubtitle;
        this.lblBiometricTitle = lblBiometricTitle;
        this.lblDigitalCardNoPEM = lblDigitalCardNoPEM;
        this.loyaltyView = loyaltyView;
        this.managePaymentPinView = managePaymentPinView;
        this.partnerShipView = partnerShipView;
        this.personalInfoView = personalInfoView;
        this.progressLayout = progressLayout;
        this.redIconContainer = redIconContainer;
        this.schemeName = schemeName;
        this.switchBiometric = switchBiometric;
        this.tvIncompleteCount = tvIncompleteCount;
        this.updateBonusLinkView = updateBonusLinkView;
        this.viewBiometric = viewBiometric;
    }

    @Override
    public View getRoot() {
        // Returns the same rootView that was passed first to the constructor.
        return rootView;
    }
}
