/*
 * Pages the active badge grid: each scroll callback reads the fragment's GridLayoutManager and
 * asks for the next active page when the last item is visible.
 */
package com.cynovia.crm.common.views.fragments.badges

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ActiveBadgeScrollListener(private val fragment: ActiveBadgeFragment) : RecyclerView.OnScrollListener()  {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = fragment.binding.rvBadgeCabinet.layoutManager as GridLayoutManager
        val visibleItemsCount = layoutManager.childCount
        val totalItemsCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // Requests the next page once the end of the list is visible
        if ((visibleItemsCount + firstVisibleItemPosition) >= totalItemsCount
            && firstVisibleItemPosition >= 0) {
            // E.g. 6 children from position 14 of 20 items gives 20 >= 20, so it loads; a first
            // position of -1 (nothing laid out) is skipped.
            fragment.viewModel.loadNextActivePage()
        }
    }
}
