/*
 * Opens the app's screens by building explicit intents, attaching extras and calling startActivity
 * on the given activity or context. Most entry points are static, and several only forward to
 * another one with fixed or masked arguments. The terms screen gets its flags through static
 * fields on TncActivity rather than through extras, and the manage-payment path sets a static flag
 * on the payment success screen's companion. The instance methods discard failures, open the H5
 * web view, and lazily create the shared AuthSession.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.enums.ProfileEnum;
import com.cynovia.crm.common.helper.AuthSession;
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.cynovia.crm.common.views.activities.LanguageActivity;
import com.cynovia.crm.common.views.activities.PaymentProfileSuccessActivity;
import com.cynovia.crm.common.views.activities.ProfileListActivity;
import com.cynovia.crm.common.views.activities.ProfileListDetailActivity;
import com.cynovia.crm.common.views.activities.SplashActivity;
import com.cynovia.crm.common.views.activities.badges.badgedetails.BadgeDetailsActivity;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;
import com.cynovia.crm.common.views.activities.tnc_registration.TncActivity;
import com.cynovia.crm.common.views.payment.ManagePaymentActivity;

import unnamed.CommonHelpers;

public final class NavigationHelper implements OnFailureListener {
    /**
     * Four separate instances of a class with no instance fields. They differ only as objects, and
     * getSharedHelper locks on whichever one it is called on.
     */
    public static final NavigationHelper INSTANCE = new NavigationHelper();
    public static final NavigationHelper LISTENER = new NavigationHelper();
    public static final NavigationHelper SESSION_PROVIDER = new NavigationHelper();
    public static final NavigationHelper NAVIGATOR = new NavigationHelper();

    public static void startSplashActivity(LanguageActivity activity) {
        f.s(activity, "activity");
        Intent intent = new Intent(activity, SplashActivity.class);
        // The splash screen receives "country not selected" and position 0 as its starting values.
        intent.putExtra("country_selected", false);
        intent.putExtra("country_position", 0);
        // NEW_TASK together with CLEAR_TASK finishes every activity in the current task, so Back
        // from the splash screen does not return to the language screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void openPartnerOffer(Activity context, CouponsItem partnerOffer) {
        f.s(partnerOffer, "partnerOffer");
        // Uses the same detail screen as openOffer, but the item goes under the "partnerOffer" key
        // instead of "offer", with no member-benefit flag.
        Intent intent = new Intent(context, NewOfferDetailActivity.class);
        intent.putExtra("partnerOffer", partnerOffer);
        context.startActivity(intent);
    }

    public static void openBadgeDetails(Activity activity, String badgeId, boolean isEarned, boolean isActive, float earnExpiredOn) {
        // The intent comes from CommonHelpers.createIntent, which receives the activity as both
        // the checked value and the context.
        Intent intent = CommonHelpers.createIntent(activity, "activity", activity, BadgeDetailsActivity.class);
        intent.putExtra("badge_id", badgeId);
        intent.putExtra("is_earned", isEarned);
        intent.putExtra("is_active", isActive);
        intent.putExtra("earn_expired_on", earnExpiredOn);
        activity.startActivity(intent);
    }

    public static void openOffer(Context context, Promotion offer, boolean isMemberBenefit) {
        f.s(context, "context");
        f.s(offer, "offer");
        Intent intent = new Intent(context, NewOfferDetailActivity.class);
        intent.putExtra("offer", offer);
        intent.putExtra("isMemberBenefit", isMemberBenefit);
        context.startActivity(intent);
    }

    public static void openManagePayment(FragmentActivity activity, String paymentId) {
        Intent intent = new Intent(activity, ManagePaymentActivity.class);
        intent.putExtra("paymentId", paymentId);
        intent.putExtra("", true);
        // Static state on the success screen's companion is set before the payment screen starts,
        // and it stays set after this call returns.
        PaymentProfileSuccessActivity.Companion.setShowDoneButton(true);
        activity.startActivity(intent);
    }

    public static void openProfileDetail(ProfileListActivity activity, ProfileEnum detailsType, String notes, Integer points, String date) {
        f.s(activity, "activity");
        Intent intent = new Intent(activity, ProfileListDetailActivity.class);
        // These three locals are never assigned again, so the transaction number, type and amount
        // extras are always null.
        String transactionNumber = null;
        String transactionAmount = null;
        String transactionType = null;

        intent.putExtra("storeName", "");
        intent.putExtra("DetailsType", detailsType);
        intent.putExtra("notes", notes);
        intent.putExtra("TransactionNumber", transactionNumber);
        intent.putExtra("Points", points);
        intent.putExtra("date", date);
        // TextUtils.isEmpty(null) is true, so with a null transactionNumber the voucherValue extra
        // is always "0".
        intent.putExtra("voucherValue", TextUtils.isEmpty(transactionNumber) ? "0" : transactionNumber);
        intent.putExtra("transactionType", transactionType);
        intent.putExtra("transactionAmount", transactionAmount);
        activity.startActivity(intent);
    }


    public static void openBadgeDetailsWithDefaults(Activity activity, String badgeId, boolean isEarned, float earnExpiredOn, int defaultsMask) {
        // isActive is always true. Bit 16 of defaultsMask replaces earnExpiredOn with 0: a mask of
        // 16 sends 0.0f, and a mask of 0 sends the given value.
        openBadgeDetails(activity, badgeId, isEarned, true, (defaultsMask & 16) != 0 ? 0.0f : earnExpiredOn);
    }

    public static void openTncActivity(Activity activity, boolean shown, boolean accepted, int defaultsMask) {
        boolean previouslyShown = TncActivity.tncShown;
        // Bit 2 of defaultsMask forces shown to false, and bit 4 forces accepted to false. For
        // example, a mask of 6 clears both, whatever was passed in.
        if ((defaultsMask & 2) != 0) {
            shown = false;
        }
        if ((defaultsMask & 4) != 0) {
            accepted = false;
        }
        f.s(activity, "activity");
        // The flags are written to TncActivity's static fields before startActivity, so the new
        // screen reads them from there and not from the intent.
        TncActivity.tncShown = shown;
        TncActivity.tncAccepted = accepted;
        activity.startActivity(new Intent(activity, TncActivity.class));
    }

    /** Same as openOffer, under the name some callers use. */
    public static void openOfferDetail(Activity activity, Promotion offer, boolean isMemberBenefit) {
        openOffer(activity, offer, isMemberBenefit);
    }

    /** Same as openTncActivity, under the name some callers use. */
    public static void startTncActivity(Activity activity, boolean shown, boolean accepted, int defaultsMask) {
        openTncActivity(activity, shown, accepted, defaultsMask);
    }

    /** The T&C screen with both flags cleared, as openTncActivity(activity, false, false, 6). */
    public static void openTncActivity(Activity activity) {
        openTncActivity(activity, false, false, 6);
    }

    /**
     * Discards the exception, so any task that uses one of these instances as its failure listener
     * reports nothing.
     */
    @Override
    public void onFailure(Exception exception) {
    }

    /**
     * Double-checked lazy creation: the shared AuthSession.instance is read once without a lock,
     * then read again inside the lock. Of two threads that both saw null, the second finds the
     * first one's session and does not build another.
     */
    public AuthSession getSharedHelper() {
        AuthSession sharedHelper = AuthSession.instance;
        if (sharedHelper == null) {
            synchronized (this) {
                sharedHelper = AuthSession.instance;
                if (sharedHelper == null) {
                    Context appContext = ShellApplication.appContext;
                    Context context = S4_2.k();
                    sharedHelper = new AuthSession(context);
                    AuthSession.instance = sharedHelper;
                }
            }
        }
        return sharedHelper;
    }

    public void openHFiveWebView(Activity activity, HFiveEnum hFiveEnum) {
        f.s(activity, "activity");
        f.s(hFiveEnum, "hFiveEnum");
        Intent intent = new Intent(activity, HFiveWebViewActivity.class);
        // The screen type goes in the "webViewType" extra, which the web view activity reads to
        // decide what to show.
        intent.putExtra("webViewType", hFiveEnum);
        activity.startActivity(intent);
    }
}
