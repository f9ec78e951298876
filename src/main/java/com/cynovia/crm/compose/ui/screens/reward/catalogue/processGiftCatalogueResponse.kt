/*
 * Turns a successful gift catalogue reply into per-type reward lists. Rewards with positive points
 * and a label are kept, and each type except "redeem now" gets the kept rewards whose label
 * matches its type, ignoring case. On a page reload, "redeem now" holds every kept reward if that
 * category is selected, or is emptied otherwise. Filter chips and filtered data are then rebuilt
 * and CatalogueSingleObserver is signalled on the main thread. A null reply or another body type
 * does nothing, and a missing or unsuccessful status only stops the loader.
 */
package com.cynovia.crm.compose.ui.screens.reward.catalogue

import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.CatalogueType
import com.cynovia.crm.common.model.response.gift_catalogue.GiftCatalogueModel
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.views.activities.catalogue.CatalogueSingleObserver
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Processes the GiftCatalogue API response, handles all business logic
 * (grouping the rewards into the catalogue types, filter calculation, and initial filter data load).
 */
internal fun processGiftCatalogueResponse(giftCatalogueData: ApiResponse?, viewModel: MyRewardsViewModel) {
    val response = giftCatalogueData ?: return
    
    if (response.responseBody is GiftCatalogueModel) {
        // The loader starts before the status check, so the failure branch at the end has to stop
        // it again.
        viewModel.startLoader()
        val obj = response.responseBody as GiftCatalogueModel?
        
        if (obj?.status != null && obj.status?.success.toBoolean()) {
            // isLoading is read once, so the clearing and "redeem now" steps below both see the
            // reload state even after it is set to false further down.
            val isPageReload = viewModel.isLoading
            val catalogueTypesList = viewModel.catalogueTypesList as MutableList<CatalogueType?>
            
            // 1. Clear catalogue items if it was a refresh/page load
            if (isPageReload) {
                // Clearing in place matters for "redeem now", which the grouping step skips, and
                // for every type when the reply has no reward list.
                for (catalogueType in catalogueTypesList) {
                    catalogueType?.listCatalogue?.clear()
                }
            }
            
            var dataToShow: ArrayList<RewardList>? = null
            
            // 2. Filter reward list based on points and SKU label
            if (obj.rewardList != null) {
                dataToShow = ArrayList()
                
                for (item in obj.rewardList!!) {
                    val label = item.fetchLabel()
                    // Example: a reward with null or 0 points, or with no label, is dropped; one
                    // with 50 points and label "Vouchers" is kept.
                    if (item.intouchPoints != null && 
                        item.intouchPoints!! > 0 &&
                        label != null) {
                        dataToShow.add(item)
                    }
                }
            }
            
            // 3. Group the items into catalogueTypeList models
            if (dataToShow != null && catalogueTypesList.isNotEmpty()) {
                for (catalogueType in catalogueTypesList) {
                    // This comparison is case-sensitive, while label matching below ignores case.
                    if (catalogueType?.fetchType().equals("redeem now")) {
                        continue
                    }
                    
                    // filter catalogue list based on category (catalogueType name)
                    val listCatalogue = ArrayList<RewardList>()
                    
                    for (rewardList in dataToShow) {
                        val itemLabel = rewardList.fetchLabel()
                        val catType = catalogueType?.fetchType()
                        
                        // Example: label "Vouchers" joins type "vouchers"; a reward whose label
                        // matches no type stays only in dataToShow.
                        if (itemLabel != null &&
                            itemLabel.equals(catType, ignoreCase = true)) {
                            listCatalogue.add(rewardList)
                        }
                    }
                    
                    catalogueType?.listCatalogue = listCatalogue
                }
            }
            
            // 4. Initialize Filter Data
            val catalogueTypeNames = ArrayList<String>()
            // Names come from every type, "redeem now" included, in list order.
            val iterator = catalogueTypesList.iterator()
            while (iterator.hasNext()) {
                val catalogueType = iterator.next()
                val typeName = catalogueType?.fetchType()!!
                catalogueTypeNames.add(typeName)
            }
            
            val selectedFilters = viewModel.catalogueFilter
            
            // With an empty cart, the selected categories are reset to all type names; while the
            // cart has items, the earlier selection is kept.
            if (viewModel.cartItemsFlow.value.isEmpty()) {
                selectedFilters!!.selectedCategories.clear()
                selectedFilters.selectedCategories = catalogueTypeNames
            }
            
            if (selectedFilters != null) {
                val typesList = viewModel.catalogueTypesList
                if (!typesList.isNullOrEmpty()) {
                    if (isPageReload) {
                        viewModel.isLoading = false
                        // "Redeem now" gets the whole kept set instead of a label match.
                        if (selectedFilters.selectedCategories?.contains("redeem now") == true) {
                            val redeemType = typesList.find {
                                it?.fetchType().equals("redeem now")
                            }
                            
                            if (redeemType != null) {
                                redeemType.listCatalogue!!.clear()
                                if (dataToShow != null) {
                                    redeemType.listCatalogue!!.addAll(dataToShow)
                                }
                            }
                        } else {
                            val redeemNowType = typesList.find {
                                it?.fetchType().equals("redeem now")
                            }
                            if (redeemNowType != null) {
                                redeemNowType.listCatalogue!!.clear()
                            }
                        }
                    }
                    
                    // Chips and filtered data are rebuilt on each successful reply that has types,
                    // not only on reload.
                    viewModel.loadCatalogueFilterChips(false)
                    viewModel.filterCatalogueData()
                }
            }
            
            // 5. Notify the observer on the main thread
            Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CatalogueSingleObserver(viewModel, 1),
                )
            
        } else {
            // Previous per-type lists stay as they were.
            viewModel.stopLoader()
        }
    }
}
