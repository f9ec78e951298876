/*
 * Asks the activity's view model for the next badge page whenever scrolling brings the end of the
 * list into view. It reads the layout manager from activity.binding.secondaryView rather than from
 * the recyclerView argument, so that view must use a LinearLayoutManager.
 */
package com.cynovia.crm.common.views.activities.badges

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BadgesScrollListener(
    private val activity: BadgesActivity
): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = (activity.binding.secondaryView as RecyclerView).layoutManager as LinearLayoutManager
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // For example, with 5 visible, the first at 15 and 20 in total, 5 + 15 >= 20 loads. A
        // value of -1 means no row is laid out, so it never loads. This fires on every scroll
        // callback while the condition holds.
        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
            activity.viewModel.loadNextPage()
        }
    }
}
