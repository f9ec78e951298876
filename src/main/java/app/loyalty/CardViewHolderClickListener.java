/*
 * Handles clicks on the views that PointsCardViewHolder binds, and turns each click into a deep
 * link handed to the host dashboard activity. The int variant fixed at construction picks the
 * behaviour: 0 opens the card's primary deep link, 1 opens its secondary deep link, and any other
 * value first tracks a redeem-points analytics event and then opens the secondary deep link. The
 * listener keeps the card data and the view holder it was built for, and it reads the holder's
 * activity only when a click arrives.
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

public final class CardViewHolderClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. PointsCardViewHolder passes 0 for the title text, 1 for the card
     * button and 2 for the points-summary button.
     */
    public final int variant;
    public final DataXV2 dataX;
    public final PointsCardViewHolder viewHolder;

    public CardViewHolderClickListener(PointsCardViewHolder pointsCardViewHolder, DataXV2 dataXV2, int i) {
        this.variant = i;
        this.viewHolder = pointsCardViewHolder;
        this.dataX = dataXV2;
    }

    /**
     * Shorthand for variant 0, so a listener built this way always follows the primary deep link.
     */
    public CardViewHolderClickListener(DataXV2 dataXV2, PointsCardViewHolder pointsCardViewHolder) {
        this.variant = 0;
        this.dataX = dataXV2;
        this.viewHolder = pointsCardViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        DataXV2 dataXV2 = this.dataX;
        PointsCardViewHolder pointsCardViewHolder = this.viewHolder;
        switch (i) {
            case 0: {
                f.s(dataXV2, "$dataX");
                f.s(pointsCardViewHolder, "this$0");
                String deeplink = dataXV2.getDeeplink();
                Activity activity = pointsCardViewHolder.activity;
                f.s(activity, "activity");
                // Only the two DashboardActivity classes can take the link. With any other host
                // activity the click does nothing.
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(deeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(deeplink);
                }
                return;
            }
            case 1: {
                f.s(pointsCardViewHolder, "this$0");
                f.s(dataXV2, "$dataX");
                // Case 1 is the same as case 0 except that it reads the secondary deep link
                // instead of the primary one.
                String secondaryDeeplink = dataXV2.getSecondaryDeeplink();
                Activity activity = pointsCardViewHolder.activity;
                f.s(activity, "activity");
                if (activity instanceof DashboardActivity) {
                    ((DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                } else if (activity instanceof com.cynovia.crm.indonesia.views.activities.DashboardActivity) {
                    ((com.cynovia.crm.indonesia.views.activities.DashboardActivity) activity).handleDeepLink(secondaryDeeplink);
                }
                return;
            }
            // Reached for every variant other than 0 and 1, such as the 2 that bindPointsSummary
            // uses.
            default: {
                f.s(pointsCardViewHolder, "this$0");
                f.s(dataXV2, "$dataXV2");
                HashMap hashMap = new HashMap();
                boolean u = V2_2.u("isFlavorOneSelected", true);
                FirebaseEvent firebaseEvent = FirebaseEvent.HOME_V2_REDEEM_POINTS;
                // A first_click pair carrying the event's name is posted on the default EventBus
                // only when the is_registration_flow lookup returns true. It is posted before the
                // tracking call.
                if (V2_2.u("is_registration_flow", false)) {
                    EventBus.getDefault().post(new StringPair("first_click", firebaseEvent.getEventName()));
                }
                List paramKeys = firebaseEvent.getParamKeys();
                // The flavour value is stored under the event's first parameter key. A null key
                // list leaves str as null.
                String str = paramKeys != null ? (String) paramKeys.get(0) : null;
                f.p(str);
                // The value is flavourA when the isFlavorOneSelected lookup above returned true,
                // and flavourB otherwise.
                hashMap.put(str, u ? "flavourA" : "flavourB");
                FirebaseTracker.trackWithDefaults(FirebaseTracker.Companion.getInstance(), firebaseEvent, hashMap, null, 4);
                // Tracking runs before navigation, so the event is sent whether or not the host
                // activity can take the link.
                String secondaryDeeplink = dataXV2.getSecondaryDeeplink();
                Activity activity = pointsCardViewHolder.activity;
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
