package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.runtime.Composable

// Re-runs MyCardTitle with the same view model when its scope recomposes.
internal class MyCardTitleRestartContent(
    private val viewmodel: MyCardViewModel
) {

    /**
     * Redraws MyCardTitle with the view model held at construction.
     */
    @Composable
    operator fun invoke() {
        val viewmodel: MyCardViewModel = viewmodel
        MyCardTitle(viewmodel)
    }
}
