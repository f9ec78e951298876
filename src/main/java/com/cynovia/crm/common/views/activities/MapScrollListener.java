/*
 * Loads the next page of stores when the list is scrolled to its end, and resets paging once the
 * last page has been reached.
 */
package com.cynovia.crm.common.views.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f;

public final class MapScrollListener extends RecyclerView.OnScrollListener {
    public final MapActivity activity;

    public MapScrollListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        f.s(recyclerView, "recyclerView");
        super.onScrollStateChanged(recyclerView, i);
        // Acts only when the list cannot scroll further down and scrolling has just gone idle
        // (state 0).
        if (!recyclerView.canScrollVertically(1) && i == 0) {
            MapActivity mapActivity = this.activity;
            // The page number is raised before the last-page check; on the last page it falls back
            // to 0 instead of loading.
            mapActivity.setCurrentPage(mapActivity.getCurrentPage() + 1);
            if (!mapActivity.getLastPageReached()) {
                mapActivity.loadPaginatedStores();
            } else {
                mapActivity.setCurrentPage(0);
            }
        }
    }
}
