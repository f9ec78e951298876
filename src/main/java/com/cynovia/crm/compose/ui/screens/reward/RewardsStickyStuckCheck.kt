/*
 * Tells, as a () -> Boolean, whether the list has scrolled past its first item.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.lazy.LazyListState

internal class RewardsStickyStuckCheck(
    private val listState: LazyListState,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Index 0 gives false; index 1 or higher gives true.
        return listState.firstVisibleItemIndex >= 1
    }
}
