/*
 * Turns clicks on a LoyaltyViewHolder's views into deep links handed to the dashboard activity
 * that hosts it, with the same three behaviours as CardViewHolderClickListener. Variant 0 follows
 * the card's primary deep link and variant 1 its secondary one. Any other variant first tracks the
 * redeem-points event, tagged flavourA or flavourB, and then follows the secondary deep link. The
 * holder's activity is fetched through getActivity() only when the click happens.
 */
package app.loyalty;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.config.DataXV2;
import com.cynovia.crm.india.views.activities.DashboardActivity;

import org.greenrobot.eventbus.EventBus;
import app.payload.StringPair;

import java.util.HashMap;
import java.util.List;

public final class DashboardCardClickListener implements View.OnClickListener {
    public final int variant;
    public final DataXV2 dataX;
    /**
     * The activity is read from this holder at click time, not when the listener is built.
     */
    public final LoyaltyViewHolder host;

    public DashboardCardClickListener(LoyaltyViewHolder loyaltyViewHolder, DataXV2 dataXV2, int i) {
        this.variant = i;
        this.host = loyaltyViewHolder;
        this.dataX = dataXV2;
    }

    /**
     * Shorthand for variant 0, so this listener always opens the primary deep link.
     */
    public DashboardCardClickListener(DataXV2 dataXV2, LoyaltyViewHolder loyaltyViewHolder) {
        this.variant = 0;
        this.dataX = dataXV2;
        this.host = loyaltyViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        DataXV2 dataXV2 = this.dataX;
        LoyaltyViewHolder loyaltyViewHolder = this.host;
        switch (i) {
            case 0: {
                f.s(dataXV2, "$dataX");
                f.s(loyaltyViewHolder, "this$0");
                String deeplink = dataXV2.getDeeplink();
                Activity activity = loyaltyViewHolder.getActivity();
                f.s(activity, "activity");
                // If the host is neither DashboardActivity class, no link is opened and the click
                // is silently ignored.
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                }
                return;
            }
            case 1: {
                f.s(loyaltyViewHolder, "this$0");
                f.s(dataXV2, "$dataX");
                // The secondary deep link is used here. Apart from that, this case mirrors case 0.
                String secondaryDeeplink = dataXV2.getSecondaryDeeplink();
                Activity activity = loyaltyViewHolder.getActivity();
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                }
                return;
            }
            // Covers every variant except 0 and 1. These clicks are tracked before they navigate.
            default: {
                f.s(loyaltyViewHolder, "this$0");
                f.s(dataXV2, "$dataXV2");
                HashMap hashMap = new HashMap();
                boolean u = V2_2.u("isFlavorOneSelected", true);
                FirebaseEvent firebaseEvent = FirebaseEvent.HOME_V2_REDEEM_POINTS;
                // The first_click pair goes to EventBus subscribers only while the
                // is_registration_flow lookup returns true, and it is posted ahead of the tracking
                // call.
                if (V2_2.u("is_registration_flow", false)) {
                    EventBus.getDefault().post(new StringPair("first_click", firebaseEvent.getEventName()));
                }
                List paramKeys = firebaseEvent.getParamKeys();
                // The flavour tag is keyed by the event's first parameter key. If the event has no
                // key list, str stays null.
                String str = paramKeys != null ? (String) paramKeys.get(0) : null;
                f.p(str);
                hashMap.put(str, u ? "flavourA" : "flavourB");
                FirebaseTracker.trackWithDefaults(FirebaseTracker.Companion.getInstance(), firebaseEvent, hashMap, null, 4);
                // The deep link is handled after the event is tracked, so the event is recorded
                // even if no dashboard activity takes the link.
                String secondaryDeeplink = dataXV2.getSecondaryDeeplink();
                Activity activity = loyaltyViewHolder.getActivity();
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                }
                return;
            }
        }
    }
}
