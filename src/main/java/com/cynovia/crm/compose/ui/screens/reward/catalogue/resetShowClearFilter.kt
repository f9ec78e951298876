package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/**
 * Composable that resets showClearFilter to false whenever showingFirstTime changes.
 * 
 * @param showClearFilter Mutable state for whether to show clear filter option
 * @param showingFirstTime Flag indicating if first visit to rewards screen (change trigger)
 */
@Composable
internal fun resetShowClearFilter(showClearFilter: MutableState<Boolean>, showingFirstTime: MutableState<Boolean>) {
    // The effect restarts whenever showingFirstTime changes, and also on first composition,
    // setting showClearFilter back to false each time.
    LaunchedEffect(showingFirstTime.value) {
        showClearFilter.value = false
    }
}
