/*
 * Drives the image carousel on the catalogue detail screen so that it loops. While the pager
 * scrolls, landing on either end page jumps to the matching real page. Each time a page is
 * selected, the listener finds the reward's detail image for that position. It stores the image
 * URL in the shared event map, logs an analytics event and lights that page's dot. The pager,
 * reward, image URLs and dots all belong to the activity, and the images list only supplies the
 * page count.
 */
package com.cynovia.crm.common.views.activities.catalogue;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.f;
import com.google.android.gms.internal.measurement.V2_2;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.promo.CustomFieldValues;
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;

import app.resources.DrawableIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CatalogueImagePageListener extends ViewPager2.OnPageChangeCallback {
    public final NewCatalogueDetailActivity activity;
    public final List images;
    public final Map eventParams;

    public CatalogueImagePageListener(NewCatalogueDetailActivity activity, ArrayList images, HashMap eventParams) {
        this.activity = activity;
        this.images = images;
        this.eventParams = eventParams;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // Jump from the padding pages at either end to the matching real page.
        if (position == 0) {
            // Jumps without animation to the last real page; with five entries (three real), index
            // 0 moves to 3.
            this.activity.getBinding().vpProductImages.setCurrentItem(this.images.size() - 2, false);
        } else if (position == this.images.size() - 1) {
            // With five entries, index 4 moves without animation to the first real page at 1.
            this.activity.getBinding().vpProductImages.setCurrentItem(1, false);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        String detailImageUrl = "";
        RewardList reward;
        CustomFieldValues customFields;
        String image;
        // Position 0 reads details_image, position 1 reads details_image1 and any other position
        // reads details_image2; a null reward, field set or image leaves the URL empty.
        if (position == 0) {
            reward = this.activity.getReward();
            if (reward != null && (customFields = reward.getCustomFields()) != null
                    && (image = customFields.getDetails_image()) != null) {
                detailImageUrl = image;
            }
        } else if (position != 1) {
            reward = this.activity.getReward();
            if (reward != null && (customFields = reward.getCustomFields()) != null
                    && (image = customFields.getDetails_image2()) != null) {
                detailImageUrl = image;
            }
        } else {
            reward = this.activity.getReward();
            if (reward != null && (customFields = reward.getCustomFields()) != null
                    && (image = customFields.getDetails_image1()) != null) {
                detailImageUrl = image;
            }
        }
        FirebaseEvent event = FirebaseEvent.GiftDetailImageInteraction;
        // Both keys get the same URL; the map is kept across selections, so each call overwrites
        // the previous page's values.
        this.eventParams.put(V2_2.f(event, 0), detailImageUrl);
        this.eventParams.put(event.getAllValue().get(1), detailImageUrl);
        FirebaseTracker.logEvent(FirebaseTracker.getInstance(), event, this.eventParams, null, 4);
        // Position 0 maps to the last dot; any other position maps to (position - 1) modulo the
        // URL count, so with three URLs position 1 gives 0, 3 gives 2 and 4 gives 0; imageUrls
        // must not be empty.
        int selectedIndex = position != 0 ? (position - 1) % this.activity.imageUrls.size() : this.activity.imageUrls.size() - 1;
        // An unset dots list ends the method with a throw before any dot changes.
        if (this.activity.ivArrayDotsPager == null) {
            f.J("ivArrayDotsPager");
            throw null;
        }
        int dotCount = this.activity.ivArrayDotsPager.size();
        // Every dot is reset to the default drawable first, so afterwards only the selected dot
        // differs.
        for (int i = 0; i < dotCount; i++) {
            if (this.activity.ivArrayDotsPager == null) {
                f.J("ivArrayDotsPager");
                throw null;
            }
            ((ImageView) this.activity.ivArrayDotsPager.get(i)).setImageResource(DrawableIds.tab_indicator_default);
        }
        if (this.activity.ivArrayDotsPager == null) {
            f.J("ivArrayDotsPager");
            throw null;
        }
        ((ImageView) this.activity.ivArrayDotsPager.get(selectedIndex)).setImageResource(DrawableIds.tab_indicator_selected_rectangle);
    }
}
