package app.loyalty;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import app.resources.DrawableIds;

import com.cynovia.crm.common.model.response.config.ActionV2;

import java.util.List;

/**
 * Keeps the home banner slider looping and its dots in step. The pages are the wrapped list (a
 * copy of the last banner in front, the first at the end): when the pager comes to rest on a copy
 * it jumps, without animation, to the real page it stands for. The selected real page's dot is
 * marked.
 */
public final class SliderPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final SliderViewHolder holder;
    public final List<ActionV2> pages;

    public SliderPageChangeCallback(SliderViewHolder holder, List<ActionV2> pages) {
        this.holder = holder;
        this.pages = pages;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        List<ImageView> dots = this.holder.ivArrayDotsPager;
        int count = dots.size();
        if (count == 0) {
            return;
        }
        // Page 0 is the copy of the last banner and the last page the copy of the first.
        int selected = position - 1;
        if (selected < 0) {
            selected = count - 1;
        } else if (selected >= count) {
            selected = 0;
        }
        for (int i = 0; i < count; i++) {
            dots.get(i).setImageResource(i == selected ? DrawableIds.tab_indicator_selected : DrawableIds.tab_indicator_default);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        int size = this.pages.size();
        if (state != ViewPager2.SCROLL_STATE_IDLE || size < 3) {
            return;
        }
        ViewPager2 viewPager = (ViewPager2) this.holder.binding.secondView;
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(size - 2, false);
        } else if (current == size - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
