package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.Composable

// Re-runs BackToTopSection with the same content when its scope recomposes.
internal class MyCardBackToTopSectionContent(
    private val content: @Composable () -> Unit
) {

    /**
     * Draws BackToTopSection with the content captured at construction.
     */
    @Composable
    operator fun invoke() {
        val content: @Composable () -> Unit = content
        BackToTopSection(onBackToTop = { content() })
    }
}
