/*
 * Captures a view model, a category list, the selected tab and a title-click handler, then passes
 * all four unchanged to TitleCard each time this object is invoked in a composition.
 */
package com.cynovia.crm.compose.ui.common.design

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import model.CatalogueTitle

// Re-runs the whole title card on recomposition.
internal class TitleCardContent(
    private val viewModel: MyRewardsViewModel,
    private val categories: List<CatalogueTitle>,
    private val selectedTab: Tabs,
    private val onTitleClick: (CatalogueTitle) -> Unit,
) {
    @Composable
    operator fun invoke() {
        TitleCard(viewModel, categories, selectedTab, onTitleClick)
    }
}
