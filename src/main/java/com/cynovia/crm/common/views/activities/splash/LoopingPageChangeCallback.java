/*
 * Makes the pager wrap around. The last scroll state and the selected page are recorded from the
 * pager's callbacks, and onPageScrolled uses both to jump to the opposite end while the user
 * drags.
 */
package com.cynovia.crm.common.views.activities.splash;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.InfoOffersBinding;

public final class LoopingPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public int scrollState;
    public int currentPosition;
    public final InfoOffersBinding binding;

    public LoopingPageChangeCallback(InfoOffersBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
        super.onPageScrollStateChanged(state);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPx) {
        // While dragging past the first or last page, jump to the other end
        if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
            ViewPager2 pager = (ViewPager2) binding.count;
            RecyclerView.Adapter adapter = pager.getAdapter();
            // Only position equality is tested, not the offset. For example, with 3 pages a drag
            // reported at position 0 while on page 0 jumps to item 3, and one reported at position
            // 2 while on page 2 jumps to item 0.
            if (currentPosition == position && currentPosition == 0) {
                // Targets the item count itself, not count minus one; with no adapter it uses 1.
                pager.setCurrentItem(adapter != null ? adapter.getItemCount() : 1);
            } else if (currentPosition == position
                    && currentPosition == (adapter != null ? adapter.getItemCount() - 1 : 1)) {
                pager.setCurrentItem(0);
            }
        }
        super.onPageScrolled(position, offset, offsetPx);
    }

    @Override
    public final void onPageSelected(int position) {
        currentPosition = position;
        super.onPageSelected(position);
    }
}
