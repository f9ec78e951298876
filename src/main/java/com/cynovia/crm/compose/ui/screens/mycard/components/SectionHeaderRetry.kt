/*
 * File-private composable function object that keeps one title string and passes it to
 * SectionHeader when it is invoked.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

private class SectionHeaderRetry(
    private val title: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Re-runs SectionHeader with the captured title.
        SectionHeader(title)
    }
}
