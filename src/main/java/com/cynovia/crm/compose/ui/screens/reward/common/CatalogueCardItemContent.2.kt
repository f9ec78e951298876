package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

// Re-runs CatalogueCardItem when its recompose scope is invalidated.
internal class CatalogueCardItemContent(
    private val card: RewardList,
    private val selectedTab: Tabs,
    private val viewModel: MyRewardsViewModel
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Passes the card, tab and view model captured at construction, so a rerun draws those
        // same values.
        CatalogueCardItem(card, selectedTab, viewModel)
    }
}
