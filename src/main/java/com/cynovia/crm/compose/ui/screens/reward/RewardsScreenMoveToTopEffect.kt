/*
 * Scrolls the list to its first item when a move-to-top request is pending, then clears the
 * request.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

private suspend fun RewardsScreenMoveToTopEffect(
	listState: LazyListState,
	viewModel: MyRewardsViewModel,
	moveToTop: State<Boolean>,
) {
	if (!moveToTop.value) return
	listState.animateScrollToItem(0)
	// If the scroll is cancelled, this line is never reached, so the request stays set.
	viewModel.updateMoveToTop(false)
}
