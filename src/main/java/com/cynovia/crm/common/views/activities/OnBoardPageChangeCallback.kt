package com.cynovia.crm.common.views.activities

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class OnBoardPageChangeCallback(pageListRef: Ref.ObjectRef<List<DataList?>>, activity: OnBoardScreenActivity) : ViewPager2.OnPageChangeCallback() {

    /* This class is not intended to be subclassed */
    val pageListRef : Ref.ObjectRef<List<DataList?>> = pageListRef
    val activity : OnBoardScreenActivity = activity

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // With a single page, dots are also updated while scrolling, not only on selection.
        if (pageListRef.element.size == 1)
            OnBoardScreenActivity.updateDots(activity, position)
        // position is the leftmost visible page. Only the last page shows sendAgainButton.
        if (position == pageListRef.element.size - 1) {
            activity.binding.sendAgainButton.visibility = View.VISIBLE
            activity.binding.errorText.visibility = View.INVISIBLE
        } else {
            activity.binding.sendAgainButton.visibility = View.GONE

            // errorText stays hidden in tour view unless it is a payment walkthrough.
            if(!activity.fromTourView || activity.paymentWalkthrough) {
                activity.binding.errorText.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageSelected(position: Int) {
        OnBoardScreenActivity.updateDots(activity, position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No implementation needed
    }
}
