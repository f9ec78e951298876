package com.cynovia.crm.compose.ui.screens.reward.catalogue

import app.push.BitmapPoolImpl
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.RewardsFetchCallback

/**
 * Loads the initial data for rewards screen (BL Points and Catalogue Types).
 */
internal fun loadRewardsInitialData(viewModel: MyRewardsViewModel) {
    // One startLoader call per request, so two calls precede the independent points (tag 0) and
    // catalogue-type (tag 1) loads.
    viewModel.startLoader()
    BitmapPoolImpl.loadBlPoints(RewardsFetchCallback(viewModel, 0))
    viewModel.startLoader()
    BitmapPoolImpl.loadCatalogueTypes(RewardsFetchCallback(viewModel, 1))
}
