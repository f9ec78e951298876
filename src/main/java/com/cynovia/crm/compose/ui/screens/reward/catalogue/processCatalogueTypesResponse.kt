/*
 * Handles the catalogue-types reply. When the sorted list is non-empty, the view model's type list
 * is replaced with the same entries, each with its type lowercased. The gift catalogue load then
 * starts, with the points cap taken from config.
 */
package com.cynovia.crm.compose.ui.screens.reward.catalogue

import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CatalogueTypes
import app.push.BitmapPoolImpl
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

/**
 * Processes the CatalogueTypes API response and triggers the Gift Catalogue load when valid.
 */
internal fun processCatalogueTypesResponse(catalogueData: ApiResponse?, viewModel: MyRewardsViewModel) {
    val response = catalogueData ?: return
    
    if (response.responseBody is CatalogueTypes) {
        // sorted() uses CatalogueType's own ordering. A null data field or an empty list leaves
        // the existing types untouched and starts no further load.
        val catalogueTypesList = (response.responseBody as CatalogueTypes).data?.sorted()
        
        if (!catalogueTypesList.isNullOrEmpty()) {
            // Clear existing items in catalogueTypeList to refresh data
            viewModel.catalogueTypesList.clear()
            
            for (catalogueType in catalogueTypesList) {
                catalogueType.type = catalogueType.type?.lowercase()
            }
            
            viewModel.catalogueTypesList.addAll(catalogueTypesList)
            
            // Get maxRewardPoints from config
            val kRewardFilterMaxPoints = AppPreferences.getInstance()
                .configData.kRewardFilterMaxPoints
            // When config has no value, the cap falls back to Int.MAX_VALUE written as text.
            val maxRewardPoints = kRewardFilterMaxPoints ?: "2147483647"
            
            viewModel.startLoader()
            // Next call: GiftCatalogue
            BitmapPoolImpl.loadGiftCatalogue(com.cynovia.crm.compose.ui.screens.reward.GiftCatalogueCallback(viewModel, false), maxRewardPoints)
        }
    }
}
