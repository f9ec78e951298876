/*
 * A composable singleton that emits no layout nodes when invoked, so the slot it fills stays
 * empty.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

@Suppress("unused")
internal object ViewAllOffersEmptyContent {
    @Composable
    operator fun invoke() {
        // Renders nothing.
    }
}
