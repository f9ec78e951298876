/*
 * Holds an integer action id and two untyped objects, and on each click casts those objects to the
 * types that id expects and runs one action. The actions open profile, transaction, offer or
 * referral screens, forward deep links to a dashboard activity, log analytics events, update
 * survey state, or start the add-card flow. Callers such as the points list adapter build one
 * instance per bound view, so the target and payload captured at bind time are what the click
 * later acts on. The three fields are final and no state is shared between instances; ids outside
 * 0 to 13 fall to a payment-card dialog handler.
 */
package app.help;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBindings;

import app.navigation.NavigationHelper;
import app.payload.StringPair;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.home.holder.PromoCardHolder;
import app.home.holder.PointsHolder;
import app.home.holder.WhatsNewViewHolder;
import app.home.holder.SimpleBindingHolder;
import app.home.holder.ReferHolder;
import app.loyalty.ProfileDeeplinkHandler;
import config.CountryUtils;
import unnamed.CommonHelpers;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.helper.CountryNavigation;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.cynovia.crm.common.helper.PumpAndOrderNavigation;
import com.cynovia.crm.common.crmModel.commonModel.Point;
import com.cynovia.crm.common.crmModel.commonModel.StoreWIthDistance;
import com.cynovia.crm.common.crmModel.commonModel.TransactionItem;
import com.cynovia.crm.common.crmModel.commonModel.transactions.Item;
import com.cynovia.crm.common.enums.HFiveEnum;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.helper.AppPreferences;
import com.cynovia.crm.common.helper.AppUtils;
import com.cynovia.crm.common.model.badges.Badge;
import com.cynovia.crm.common.model.response.PaymentDataInfo;
import com.cynovia.crm.common.model.response.config.Abconfig;
import com.cynovia.crm.common.model.response.config.ConfigData;
import com.cynovia.crm.common.model.response.config.DataItem;
import com.cynovia.crm.common.model.response.config.DataXV2;
import com.cynovia.crm.common.model.response.promo.Promotion;
import com.cynovia.crm.common.views.activities.ProfileListActivity;
import com.cynovia.crm.common.views.activities.ProfileListActivityHolder;
import com.cynovia.crm.common.views.activities.ProfileListDetailActivity;
import com.cynovia.crm.common.views.activities.ReferAFriendActivity;
import com.cynovia.crm.common.views.activities.SwitchClickListener;
import com.cynovia.crm.common.views.activities.catalogue.HomeDeliveryOrderOverViewScreen;
import com.cynovia.crm.common.views.activities.hwebview.HFiveWebViewActivity;
import com.cynovia.crm.common.views.activities.newtranscation.TransactionDetailActivity;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.fragments.badges.BadgesAdapter;
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment;
import com.cynovia.crm.common.views.payment.AddPaymentActivity;
import com.cynovia.crm.common.views.payment.AddPaymentEnum;
import com.cynovia.crm.common.views.payment.AddPaymentHost;
import com.cynovia.crm.common.views.payment.PaymentConfirmTimer;
import com.cynovia.crm.common.views.payment.PaymentCardDetailsActivity;
import com.cynovia.crm.common.views.payment.PaymentMethodContextViewHolder;
import com.cynovia.crm.india.views.activities.DashboardActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

// Click listener shared by several screens; the type id selects the action to run.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 13 each have their own case and any other value
     * goes to the default branch.
     */
    public final int type;
    /**
     * First object for the chosen branch, usually the adapter, holder, fragment or dialog that
     * owns the clicked view; its real type depends on type.
     */
    public final Object target;
    /**
     * Second object for the branch, usually the bound data item or the activity; cases 0 and 13
     * check it for null before using it.
     */
    public final Object payload;

    /**
     * Stores the three values as given; nothing is checked here, so a wrong pairing of id and
     * objects only shows up when a click arrives.
     */
    public ActionClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs on the main thread as a View.OnClickListener; a target or payload whose type does not
     * match the id throws ClassCastException at the cast.
     */
    @Override
    public final void onClick(View view) {
        // Dispatch on the stored variant id; each case casts target and payload to its own types.
        int t = this.type;
        Object o = this.target;
        Object p = this.payload;
        switch (t) {
            case 0: {
                // Case 0, a points row: the item may be null, in which case null name, points and
                // issue date are passed to the profile detail screen.
                PointsAdapter adapter = (PointsAdapter) o;
                Item item = (Item) p;
                f.s(adapter, "this$0");
                ProfileListActivityHolder host = adapter.host;
                host.getClass();
                ProfileListActivity activity = host.activity;
                NavigationHelper.openProfileDetail(activity, activity.getListType(), item != null ? item.getPromotionName() : null, item != null ? item.getPoints() : null, item != null ? item.getIssuedOn() : null);
                return;
            }
            case 1: {
                // Case 1, a redemption row: notes mentioning home-delivery open an order overview
                // built from fields in the notes, and any other redemption opens the profile
                // detail with notes, integer points and redemption time.
                PointRedemptionAdapter adapter = (PointRedemptionAdapter) o;
                Point redemption = (Point) p;
                f.s(adapter, "this$0");
                f.s(redemption, "$redemption");
                ProfileListActivityHolder host = adapter.listener;
                host.getClass();
                String notes = redemption.getNotes();
                // The match is case-sensitive because the ignore-case argument is false.
                boolean containsHomeDeliver = notes != null && kotlin.text.StringsKt.contains(notes, "home-delivery", false);
                ProfileListActivity activity = host.activity;
                if (containsHomeDeliver) {
                    String notes1 = redemption.getNotes();
                    boolean z = ProfileListActivity.sShowGoPlusButton;
                    activity.getClass();
                    if (notes1 != null) {
                        String[] delimiters = {"|"};
                        // Splits on the pipe character with no limit and keeps empty fields, so
                        // each field keeps its fixed position.
                        List<String> parts = kotlin.text.StringsKt.split(notes1, delimiters, false, 0);
                        // At least six fields are needed and field 0 is ignored. For example,
                        // home-delivery|when|via|120|ST01|7 gives date when, redeemWith via, 120
                        // points, store ST01 and approval code 7; with fewer fields the click does
                        // nothing.
                        if (parts.size() > 5) {
                            String date = parts.get(1);
                            String redeemWith = parts.get(2);
                            // parseInt throws NumberFormatException if field 3 or field 5 is not a
                            // plain integer.
                            int points = Integer.parseInt(parts.get(3));
                            String storeCode = parts.get(4);
                            int approvalCode = Integer.parseInt(parts.get(5));
                            PumpAndOrderNavigation.openOrderOverview(activity, storeCode, points, redeemWith, "", approvalCode, null, true, date, true);
                        }
                        return;
                    }
                    return;
                }
                NavigationHelper.openProfileDetail(activity, activity.getListType(), redemption.getNotes(), redemption.getPointsRedeemedInInteger(), redemption.getRedeemedTime());
                return;
            }
            case 2: {
                // Case 2, a promotion card: a promotion with an empty or null id ignores the
                // click; otherwise a milestone-click event is logged before the offer screen
                // opens.
                Promotion promo = (Promotion) o;
                Activity activity = (Activity) p;
                f.s(promo, "$promo");
                f.s(activity, "$activity");
                if (!TextUtils.isEmpty(promo.getPromotionId())) {
                    boolean isAOptation = V2_2.u("isFlavorOneSelected", true);
                    HashMap eventInfo = new HashMap<>();
                    FirebaseEvent event = FirebaseEvent.MILESTONE_CLICK;
                    String eventKey = V2_2.f(event, 0);
                    String promotionName = promo.getPromotionName();
                    // A missing promotion name is logged as an empty string rather than null.
                    if (promotionName == null) {
                        promotionName = "";
                    }
                    // The event value is flavourA or flavourB, chosen by the isFlavorOneSelected
                    // flag obtained above.
                    eventInfo.put(V2_2.g(eventInfo, eventKey, promotionName, event, 1), isAOptation ? "flavourA" : "flavourB");
                    FirebaseTracker.Companion.getInstance().logEvent(event, eventInfo, "Home");
                    String tag = NewOfferDetailActivity.TAG;
                    NavigationHelper.openOffer(activity, promo, false);
                    return;
                }
                return;
            }
            case 3: {
                // Case 3, a transaction row: the detail screen is started from the host activity
                // with the transaction's number and type.
                TransactionsAdapter adapter = (TransactionsAdapter) o;
                TransactionItem transaction = (TransactionItem) p;
                f.s(adapter, "this$0");
                f.s(transaction, "$transaction");
                ProfileListActivityHolder host = adapter.listener;
                host.getClass();
                TransactionDetailActivity.Companion.start(host.activity, transaction.getNumber(), transaction.getType());
                return;
            }
            case 4: {
                // Cases 4, 5, 7 and 9 share one pattern: the item's deep link goes to
                // handleDeepLink on whichever of the two DashboardActivity classes hosts the
                // holder, and under any other activity the click does nothing.
                PromoCardHolder holder = (PromoCardHolder) o;
                DataXV2 data = (DataXV2) p;
                int i = PromoCardHolder.DEFAULT_TYPE;
                f.s(holder, "this$0");
                f.s(data, "$item");
                String deeplink = data.getDeeplink();
                Activity activity = holder.activity;
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                    return;
                } else {
                    if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                        ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                        return;
                    }
                    return;
                }
            }
            case 5: {
                // Case 5 takes its objects in the reverse order of case 4: the data item is the
                // target and the holder is the payload.
                DataXV2 dataX = (DataXV2) o;
                PointsHolder holder = (PointsHolder) p;
                int i = PointsHolder.DEFAULT_TYPE;
                f.s(dataX, "$dataX");
                f.s(holder, "this$0");
                String deeplink = dataX.getDeeplink();
                Activity activity = holder.activity;
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                    return;
                } else {
                    if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                        ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                        return;
                    }
                    return;
                }
            }
            case 6: {
                // Case 6: the target is the offer id itself; an empty or null id ignores the
                // click, otherwise the offer detail screen opens with the id and isFromHome set to
                // true.
                String offerId = (String) o;
                WhatsNewViewHolder holder = (WhatsNewViewHolder) p;
                int i = WhatsNewViewHolder.viewType;
                f.s(holder, "this$0");
                if (!TextUtils.isEmpty(offerId) && offerId != null) {
                    String tag = NewOfferDetailActivity.TAG;
                    Context context = holder.getActivity();
                    f.s(context, "context");
                    Intent intent = new Intent(context, NewOfferDetailActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from any Context, not only an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("offerId", offerId);
                    intent.putExtra("isFromHome", true);
                    context.startActivity(intent);
                    return;
                }
                return;
            }
            case 7: {
                // Case 7 routes the deep link exactly as case 4 does, with the holder as target
                // and the data item as payload.
                SimpleBindingHolder holder = (SimpleBindingHolder) o;
                DataXV2 data = (DataXV2) p;
                int i = SimpleBindingHolder.DEFAULT_TYPE;
                f.s(holder, "this$0");
                f.s(data, "$item");
                String deeplink = data.getDeeplink();
                Activity activity = holder.activity;
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                    return;
                } else {
                    if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                        ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                        return;
                    }
                    return;
                }
            }
            case 8: {
                // Case 8, the refer-a-friend card: it posts a first-click event only while the
                // is_registration_flow preference is true, always logs the refer event, then opens
                // the referral screen.
                ReferHolder holder = (ReferHolder) o;
                DataXV2 data = (DataXV2) p;
                int i = ReferHolder.DEFAULT_TYPE;
                f.s(holder, "this$0");
                f.s(data, "$item");
                AppPreferences.getInstance().getClass();
                boolean b = AppPreferences.getBoolean("is_registration_flow", false);
                if (b) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair("first_click", "home_refer_a_friend"));
                }
                FirebaseEvent event = FirebaseEvent.HOME_REFER_A_FRIEND;
                FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), event, null, null, 6);
                String alttext = data.getAlttext();
                String message = null;
                // With no alt text the referMsg extra is put as null.
                if (alttext != null) {
                    message = S4_2.p(alttext, null, 6);
                }
                Activity activity = holder.activity;
                Intent intent = CommonHelpers.createIntent(activity, "activity", activity, ReferAFriendActivity.class);
                intent.putExtra("referMsg", message);
                activity.startActivity(intent);
                return;
            }
            case 9: {
                // Case 9 saves is_profile_opened_from_home as true before routing the deep link as
                // in case 4; the flag is written even when the host is not a dashboard activity
                // and nothing opens.
                ProfileDeeplinkHandler handler = (ProfileDeeplinkHandler) o;
                DataXV2 data = (DataXV2) p;
                int i = ProfileDeeplinkHandler.DEFAULT_TYPE;
                f.s(handler, "this$0");
                f.s(data, "$data");
                AppPreferences.getInstance().getClass();
                AppPreferences.saveBoolean("is_profile_opened_from_home", true);
                String deeplink = data.getDeeplink();
                Activity activity = handler.activity;
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                    return;
                } else {
                    if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                        ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                        return;
                    }
                    return;
                }
            }
            case 10: {
                // Case 10, a survey tile: the dialog is dismissed first, then the customer record
                // is updated with survey_flag set to tile and the given date.
                HomeFragment fragment = (HomeFragment) o;
                String date = (String) p;
                f.s(fragment, "this$0");
                f.s(date, "$date");
                fragment.dismissDialog();
                try {
                    // The update is skipped when the fragment has no view, such as after its view
                    // is destroyed.
                    if (fragment.getView() != null) {
                        // linkedMapOf keeps the two entries in insertion order.
                        fragment.updateCustomer(kotlin.collections.MapsKt.linkedMapOf(new Pair<>("survey_flag", "tile"), new Pair<>("last_survey_date", date)));
                    }
                    return;
                } catch (Exception unused) {
                    fragment.dismissDialog();
                    return;
                }
            }
            case 11: {
                // Case 11 hands the badge unchanged to the adapter's click callback.
                BadgesAdapter adapter = (BadgesAdapter) o;
                Badge badge = (Badge) p;
                f.s(adapter, "this$0");
                f.p(badge);
                adapter.clickListener.invoke(badge);
                return;
            }
            case 12: {
                // Case 12 dismisses the bottom sheet first, then sends the given activity to the
                // dashboard home.
                BottomSheetDialog dialog = (BottomSheetDialog) o;
                FragmentActivity it = (FragmentActivity) p;
                StoreWIthDistance store = ConfirmFuelSelectionFragment.stationInfo;
                f.s(dialog, "$dialog");
                f.s(it, "$it");
                dialog.dismiss();
                CountryNavigation.goToDashboardHome(it);
                return;
            }
            case 13: {
                // Case 13, an add-card tap: it always logs the add-card-initiated event plus one
                // of two follow-up events, then picks a flow from the item's provider identifier,
                // 2C2P or CFGW, compared ignoring case; any other identifier only logs.
                AddPaymentHost clickListener = (AddPaymentHost) o;
                PaymentDataInfo item = (PaymentDataInfo) p;
                int i = PaymentMethodContextViewHolder.viewType;
                f.s(clickListener, "$clickListener");
                FirebaseTracker.Companion companion = FirebaseTracker.Companion;
                FirebaseEvent event = FirebaseEvent.PAYMENT_ADD_CARD_INITIATED;
                FirebaseTracker.logEventDefault(companion.getInstance(), event, null, null, 6);
                // A category of business logs the B2B event; every other value logs the B2B card
                // event.
                if (f.c(item != null ? item.getCategory() : null, "business")) {
                    FirebaseEvent event2 = FirebaseEvent.PAYMENT_ADD_CARD_INITIATED_B2B;
                    FirebaseTracker.logEventDefault(companion.getInstance(), event2, null, null, 6);
                } else {
                    FirebaseEvent event3 = FirebaseEvent.PAYMENT_ADD_CARD_INITIATED_B2B_CARD;
                    FirebaseTracker.logEventDefault(companion.getInstance(), event3, null, null, 6);
                }
                AddPaymentEnum screenTypeOverride = AddPaymentActivity.screenTypeOverride;
                AddPaymentActivity activity = clickListener.activity;
                activity.getClass();
                // Only the first A/B config entry is read, and a null list, entry, config or data
                // leaves the pre-auth setting null; an empty but non-null list makes get(0) throw
                // IndexOutOfBoundsException.
                List<DataItem> dataItems = AppPreferences.getInstance().getAbConfig().getData();
                DataItem dataItem;
                Abconfig abconfig;
                ConfigData data;
                String kPreAuthInfoEnabled;
                if (dataItems != null && (dataItem = dataItems.get(0)) != null && (abconfig = dataItem.getAbconfig()) != null
                        && (data = abconfig.getData()) != null) {
                    kPreAuthInfoEnabled = data.getkPreAuthInfoEnabled();
                } else {
                    kPreAuthInfoEnabled = null;
                }
                // preAuth stays null when there is no setting; otherwise it is the result of
                // AppUtils.isVersionAtLeast on that setting.
                Boolean preAuth = kPreAuthInfoEnabled != null ? Boolean.valueOf(AppUtils.isVersionAtLeast(kPreAuthInfoEnabled)) : null;
                if (kotlin.text.StringsKt.equals(item != null ? item.getPspidentifier() : null, "2C2P", true)) {
                    // With pre-auth on, a confirmation dialog is shown instead of generating a
                    // payment id directly.
                    if (f.c(preAuth, Boolean.TRUE)) {
                        // The timer length comes from the first country data entry, not from the
                        // A/B config read above.
                        List countryDataList = CountryUtils.getCountryDataList();
                        DataItem dataItem2;
                        Abconfig abconfig2;
                        ConfigData data2;
                        Integer num;
                        if (countryDataList != null && (dataItem2 = (DataItem) countryDataList.get(0)) != null
                                && (abconfig2 = dataItem2.getAbconfig()) != null && (data2 = abconfig2.getData()) != null) {
                            // One second is added to the configured timer: a value of 5 becomes 6,
                            // which is 6000 milliseconds below.
                            num = Integer.valueOf(data2.getkPreAuthInfoTimer() + 1);
                        } else {
                            num = null;
                        }
                        AlertDialog ad = new AlertDialog.Builder(activity).create();
                        View inflate = LayoutInflater.from(activity).inflate(LayoutIds.add_card_pop_up, null, false);
                        int i2 = ViewIds.confirm_btn;
                        // Each required child is looked up in turn while i2 tracks the id being
                        // checked, so when one is missing the exception below names that id.
                        MaterialButton confirmBtn = (MaterialButton) ViewBindings.findChildViewById(inflate, i2);
                        if (confirmBtn != null) {
                            i2 = ViewIds.img_icn;
                            ImageView imgIcn = (ImageView) ViewBindings.findChildViewById(inflate, i2);
                            if (imgIcn != null) {
                                i2 = ViewIds.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(inflate, i2);
                                if (title != null) {
                                    ConstraintLayout parentLayout = (ConstraintLayout) inflate;
                                    ad.setView(parentLayout);
                                    title.setText(S4_2.p("sh_b2c_preauth_info", null, 6));
                                    confirmBtn.setText(S4_2.p("sh_confirm", null, 6));
                                    // Without a timer value no countdown starts and only the
                                    // confirm button's own listener acts.
                                    if (num != null) {
                                        long millisInFuture = num.intValue() * 1000L;
                                        new PaymentConfirmTimer(confirmBtn, ad, activity, item, millisInFuture).start();
                                    }
                                    confirmBtn.setOnClickListener(new SwitchClickListener(ad, activity, item, 3));
                                    // Not cancelable, so back presses and outside taps cannot
                                    // close the dialog.
                                    ad.setCancelable(false);
                                    ad.show();
                                    return;
                                }
                            }
                        }
                        // Reached only when one of the three child views is absent from the
                        // inflated layout.
                        String resourceName = inflate.getResources().getResourceName(i2);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // Pre-auth off or unknown: when the item has a provider identifier, the
                    // activity generates the payment id right away.
                    if (item != null) {
                        String pspidentifier = item.getPspidentifier();
                        if (pspidentifier != null) {
                            activity.generatePaymentId(pspidentifier);
                        }
                    }
                    return;
                }
                // CFGW opens the add-card web view; any other identifier stops after the analytics
                // events.
                if (kotlin.text.StringsKt.equals(item != null ? item.getPspidentifier() : null, "CFGW", true)) {
                    HFiveWebViewActivity.Companion.start(activity, HFiveEnum.SG_B2B_ADD_CARD);
                    return;
                }
                return;
            }
            // Any id other than 0 to 13 treats the target as a PaymentCardDetailsActivity and the
            // payload as its AlertDialog.
            default:
                PaymentCardDetailsActivity.handleDialogClick((PaymentCardDetailsActivity) o, (AlertDialog) p);
                return;
        }
    }
}
