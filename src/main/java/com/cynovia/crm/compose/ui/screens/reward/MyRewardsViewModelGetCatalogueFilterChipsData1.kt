/*
 * Pushes the filtered catalogue list into cartItemsFlow only when that flow is still empty or
 * clearFilter is true.
 */
package com.cynovia.crm.compose.ui.screens.reward

import model.CatalogueTitle

class MyRewardsViewModelGetCatalogueFilterChipsData1 {
    private var viewModel: MyRewardsViewModel
    private var clearFilter: Boolean
    private var filteredList: List<CatalogueTitle>

    constructor(
        viewModel: MyRewardsViewModel,
        filteredList: List<CatalogueTitle>,
        clearFilter: Boolean,
    ) : super() {
        this.viewModel = viewModel
        this.filteredList = filteredList
        this.clearFilter = clearFilter
    }

    suspend operator fun invoke(){
        // When the flow already holds items and clearFilter is false, nothing is emitted and the
        // current items stay.
        if(viewModel.cartItemsFlow.value.isEmpty()) viewModel.cartItemsFlow.emit(filteredList)
        else if(clearFilter) viewModel.cartItemsFlow.emit(filteredList)
    }

}
