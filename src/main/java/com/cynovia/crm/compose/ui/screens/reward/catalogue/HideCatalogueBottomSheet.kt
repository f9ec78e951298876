package com.cynovia.crm.compose.ui.screens.reward.catalogue

import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

/**
 * Callback factory for hiding the catalogue bottom sheet.
 * Updates viewModel state to hide the bottom sheet.
 */
internal class HideCatalogueBottomSheet(private val viewModel: MyRewardsViewModel) {
    /**
     * Operator invoke lets callers call an instance like a function; it only sets the bottom sheet
     * state to hidden.
     */
    operator fun invoke() {
        viewModel.showBottomSheetCatalogue(false)
    }
}
