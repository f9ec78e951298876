package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Composable that sets the first-time rewards screen flag after a 3 second delay.
 * The empty state is displayed only once this flag is set.
 * 
 * @param showingFirstTime Mutable state for first-time visit flag
 */
@Composable
internal fun showFirstTimeAfterDelay(showingFirstTime: MutableState<Boolean>) {
    // Keyed on Unit, the delay runs once per entry into composition and is cancelled if this
    // leaves composition earlier.
    LaunchedEffect(Unit) {
        delay(3_000)
        showingFirstTime.value = true
    }
}
