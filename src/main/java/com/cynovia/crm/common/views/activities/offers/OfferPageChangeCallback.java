/*
 * Keeps the offer image pager of NewOfferDetailActivity looping and keeps its dot indicator in
 * step with it. Scrolling onto either end page jumps without animation to an inner page. Each
 * selected page is mapped to an index into the activity's imageUrls, which picks the highlighted
 * dot.
 */
package com.cynovia.crm.common.views.activities.offers;

import app.ui.binding.ScreenWithPagerBinding;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.f;

import app.resources.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public final class OfferPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final NewOfferDetailActivity activity;
    public final List pages;

    public OfferPageChangeCallback(NewOfferDetailActivity newOfferDetailActivity, ArrayList arrayList) {
        this.activity = newOfferDetailActivity;
        this.pages = arrayList;
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        NewOfferDetailActivity newOfferDetailActivity = this.activity;
        List list = this.pages;
        // With 5 pages, scrolling onto index 0 jumps to 3 and scrolling onto index 4 jumps to 1,
        // so the pager keeps moving within indices 1 to 3. This check runs on every scroll
        // callback, not only once a page settles.
        if (position == 0) {
            ScreenWithPagerBinding screenWithPagerBinding = newOfferDetailActivity.binding;
            if (screenWithPagerBinding != null) {
                screenWithPagerBinding.vpPromoDetails.setCurrentItem(list.size() - 2, false);
            } else {
                f.J("binding");
                throw null;
            }
        } else if (position == list.size() - 1) {
            ScreenWithPagerBinding screenWithPagerBinding2 = newOfferDetailActivity.binding;
            if (screenWithPagerBinding2 != null) {
                screenWithPagerBinding2.vpPromoDetails.setCurrentItem(1, false);
            } else {
                f.J("binding");
                throw null;
            }
        }
    }

    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        NewOfferDetailActivity newOfferDetailActivity = this.activity;
        // Page 0 maps to the last image, and any other page maps to (position - 1) modulo the
        // image count. With 3 images, positions 1, 3 and 4 give dots 0, 2 and 0. An empty
        // imageUrls makes the modulo divide by zero for any position other than 0.
        int selected = position == 0 ? newOfferDetailActivity.imageUrls.size() - 1 : (position - 1) % newOfferDetailActivity.imageUrls.size();
        ArrayList arrayList = newOfferDetailActivity.ivArrayDotsPager;
        if (arrayList != null) {
            int size = arrayList.size();
            // Every dot is reset first, then only the selected one gets the selected drawable.
            // ivArrayDotsPager must hold at least as many entries as imageUrls.
            for (int index = 0; index < size; index++) {
                ArrayList arrayList2 = newOfferDetailActivity.ivArrayDotsPager;
                if (arrayList2 != null) {
                    ((ImageView) arrayList2.get(index)).setImageResource(DrawableIds.tab_indicator_default);
                } else {
                    f.J("ivArrayDotsPager");
                    throw null;
                }
            }
            ArrayList arrayList3 = newOfferDetailActivity.ivArrayDotsPager;
            if (arrayList3 != null) {
                ((ImageView) arrayList3.get(selected)).setImageResource(DrawableIds.tab_indicator_selected_rectangle);
            } else {
                f.J("ivArrayDotsPager");
                throw null;
            }
        } else {
            f.J("ivArrayDotsPager");
            throw null;
        }
    }
}
