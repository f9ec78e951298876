package com.cynovia.crm.common.views.activities

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cynovia.crm.common.model.response.walk_through.WalkData
import kotlin.jvm.internal.Ref

class OnBoardPageChangeCallback(pageListRef: Ref.ObjectRef<List<WalkData?>>, activity: OnBoardScreenActivity) : ViewPager2.OnPageChangeCallback() {

    /* This class is not intended to be subclassed */
    val pageListRef : Ref.ObjectRef<List<WalkData?>> = pageListRef
    val activity : OnBoardScreenActivity = activity

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // With a single page, dots are also updated while scrolling, not only on selection.
        if (pageListRef.element.size == 1)
            activity.updateDots(position)
        // position is the leftmost visible page. Only the last page shows the confirm button.
        if (position == pageListRef.element.size - 1) {
            activity.binding.edDDMMYYYYTo.visibility = View.VISIBLE
            activity.binding.toLayout.visibility = View.INVISIBLE
        } else {
            activity.binding.edDDMMYYYYTo.visibility = View.GONE

            // The skip link stays hidden in tour view unless it is a payment walkthrough.
            if(!activity.fromTourView || activity.paymentWalkthrough) {
                activity.binding.toLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageSelected(position: Int) {
        activity.updateDots(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // No implementation needed
    }
}
