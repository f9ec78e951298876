package com.cynovia.crm.compose.ui.common.design

import androidx.compose.runtime.Composable
import model.CatalogueTitle

// Re-runs a single title box on recomposition.
internal class TitleBoxContent(
    private val filterItem: CatalogueTitle,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The filter item and click handler are fixed at construction and passed through
        // unchanged.
        TitleBox(filterItem, onClick)
    }
}
