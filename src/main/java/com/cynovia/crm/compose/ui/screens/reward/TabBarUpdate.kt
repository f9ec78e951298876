/*
 * Wraps TabBar in a callable object, so invoking the object draws the bar again.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composable

internal class TabBarUpdate {

    @Composable
    operator fun invoke() {
        // Recomposes TabBar.
        TabBar()
    }

}
