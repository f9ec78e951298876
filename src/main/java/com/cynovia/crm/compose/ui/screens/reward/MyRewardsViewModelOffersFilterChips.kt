package com.cynovia.crm.compose.ui.screens.reward

import model.CatalogueTitle

import java.util.ArrayList

/** Emits the titles used for the offers filter chips. */
internal class MyRewardsViewModelOffersFilterChips(
    private val viewModel: MyRewardsViewModel,
    private val titleList: ArrayList<CatalogueTitle>,
) {
    suspend operator fun invoke() {
        // The titles are emitted as given, with no copying or filtering.
        viewModel.selectedCategoriesFlow.emit(titleList)
    }
}
