/*
 * A page-change callback for the SplashActivity walkthrough pager. It records the latest scroll
 * state and selected page, and makes a drag past either end jump to the opposite end. On every
 * scroll callback it also logs a carousel analytics event and writes the title of the page at the
 * scrolled position into btnSeeAllUnlocked.
 */
package com.cynovia.crm.common.views.activities;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.OffersBinding;

import com.bumptech.glide.f;
import com.cynovia.crm.common.firebase.FirebaseEvent;
import com.cynovia.crm.common.firebase.FirebaseTracker;
import com.cynovia.crm.common.model.response.walk_through.WalkData;

public final class WalkthroughPageCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Latest state from onPageScrollStateChanged; 1 is ViewPager2.SCROLL_STATE_DRAGGING.
     */
    public int scrollState;
    /**
     * Set only in onPageSelected. It is compared with the scrolled position to detect a drag that
     * has not yet left the current page.
     */
    public int selectedPosition;
    public final SplashActivity activity;

    public WalkthroughPageCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        SplashActivity host;
        OffersBinding binding;
        int selected;
        // Wrap around when the user drags past the first or the last page
        if (scrollState == 1 && (selected = selectedPosition) == position && selected == 0) {
            // When dragging on page 0, the pager is sent to getItemCount(), one past the last
            // index. ViewPager2 clamps this to the last page, so four pages give item 4, which
            // shows page 3. With no adapter, 1 is used.
            host = activity;
            binding = host.binding;
            if (binding == null) {
                f.J("binding");
                throw null;
            }

            ViewPager2 pager = (ViewPager2) binding.tbOffers;
            RecyclerView.Adapter adapter = pager.getAdapter();
            pager.setCurrentItem(adapter != null ? adapter.getItemCount() : 1);
        } else {
            if (scrollState == 1) {
                int item = selectedPosition;
                if (item == position) {
                    host = activity;
                    binding = host.binding;
                    if (binding == null) {
                        f.J("binding");
                        throw null;
                    }

                    ViewPager2 pager = (ViewPager2) binding.tbOffers;
                    RecyclerView.Adapter adapter = pager.getAdapter();
                    // The last index is getItemCount() - 1, or 1 when there is no adapter. A drag
                    // that stays on that page sends the pager back to page 0.
                    if (item == (adapter != null ? adapter.getItemCount() - 1 : 1)) {
                        host = activity;
                        binding = host.binding;
                        if (binding == null) {
                            f.J("binding");
                            throw null;
                        }

                        pager = (ViewPager2) binding.tbOffers;
                        pager.setCurrentItem(0);
                    }
                }
            }
        }

        // Logged on every onPageScrolled call, and this callback fires many times during a single
        // swipe.
        FirebaseTracker.logEventDefault(FirebaseTracker.Companion.getInstance(), FirebaseEvent.CarouselChangeClick, null, "Welcome", 2);
        CarouselImageAdapter carouselImageAdapter = activity.walkthroughAdapter;
        // Uses position, the first visible page during the scroll, not selectedPosition. The
        // position must be within items, or get throws.
        WalkData walkData = carouselImageAdapter != null ? (WalkData) carouselImageAdapter.items.get(position) : null;
        String title = null;
        if (walkData != null) {
            title = walkData.getTitle();
        }

        host = activity;
        binding = host.binding;
        if (binding == null) {
            f.J("binding");
            throw null;
        }

        // If there is no adapter, the title stays null and setText receives null.
        binding.btnSeeAllUnlocked.setText(title);
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        selectedPosition = position;
        super.onPageSelected(position);
    }
}
