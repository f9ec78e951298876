/*
 * Opens the offer details screen for one badge reward when its row is tapped. canOpenOffer and
 * badgesStatus are fixed at construction, so a listener built for a locked badge stays locked
 * until a new one replaces it. The intent carries the promotion ID as "offerId", "isFromHome" set
 * to false, and the status enum under "Badges_Status" as a Serializable extra.
 */
package com.cynovia.crm.common.views.activities.badges.badgedetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.f;
import com.google.android.gms.internal.mlkit_vision_common.S4_2;
import com.cynovia.crm.common.ShellApplication;
import com.cynovia.crm.common.enums.BadgesStatus;
import com.cynovia.crm.common.model.badges.BadgeRewards;
import com.cynovia.crm.common.views.activities.offers.NewOfferDetailActivity;

public final class BadgeRewardClickListener implements View.OnClickListener {
    public final boolean canOpenOffer;
    public final BadgesStatus badgesStatus;
    public final BadgeRewards reward;

    public BadgeRewardClickListener(BadgeRewards badgeRewards, boolean canOpenOffer, BadgesStatus badgesStatus) {
        this.reward = badgeRewards;
        this.canOpenOffer = canOpenOffer;
        this.badgesStatus = badgesStatus;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BadgeRewards badgeRewards = this.reward;
        f.s(badgeRewards, "$reward");
        BadgesStatus badgesStatus = this.badgesStatus;
        f.s(badgesStatus, "$badgesStatus");
        String promotionId = badgeRewards.getPromotionId();
        // The tap does nothing when the promotion ID is null or empty or canOpenOffer is false.
        // For example, a reward with ID "" is ignored even on an active badge.
        if ((promotionId == null || promotionId.length() == 0 || !this.canOpenOffer) ? false : true) {
            Context context = ShellApplication.appContext;
            // The activity is started from the context returned by S4_2.k(), not from the clicked
            // view's context.
            Context launchContext = S4_2.k();
            String offerId = badgeRewards.getPromotionId();
            f.s(offerId, "offerId");
            Intent intent = new Intent(launchContext, (Class<?>) NewOfferDetailActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("offerId", offerId);
            intent.putExtra("isFromHome", false);
            intent.putExtra("Badges_Status", badgesStatus);
            launchContext.startActivity(intent);
        }
    }
}
