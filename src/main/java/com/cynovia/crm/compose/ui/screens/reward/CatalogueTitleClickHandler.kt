/*
 * Reacts to a chip tap by logging an analytics event with the chip's key and then updating the
 * shown list. On the offers tab it toggles cached categories and reruns the offer filters. On the
 * catalogue tab it stores the selected chip types in the catalogue filter, then either filters
 * locally or reloads the gift catalogue.
 */
package com.cynovia.crm.compose.ui.screens.reward

import com.cynovia.crm.common.crmModel.commonModel.Customer
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.offers.applyFilters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.CatalogueTitle

/**
 * Handles chip clicks only on OFFERS and CATALOGUE; clicks on any other tab do nothing.
 */
class CatalogueTitleClickHandler(
    private val selectedTab: Tabs,
    private val viewModel: MyRewardsViewModel,
    private val listCatalogueTitles: List<CatalogueTitle>
) : (CatalogueTitle) -> Unit {
    override fun invoke(data: CatalogueTitle) {
        val title = data.key
        val type = data.type
        when (selectedTab) {
            Tabs.OFFERS -> {
                // A null key is sent as an empty string here, while the catalogue branch below
                // passes it unchanged.
                val eventData = HashMap<Any?, Any?>().apply {
                    put(
                        FirebaseEvent.OfferTabOfferClick.getParamKeys()!![0],
                        title ?: ""
                    )
                }
                FirebaseTracker.getInstance()
                    .logEvent(
                        FirebaseEvent.OfferTabChipsClick,
                        eventData
                    )
                // Every cached category whose type matches the chip is flipped, so categories
                // sharing a type toggle together. A null cache changes nothing, but the filters
                // still rerun.
                viewModel.cachedItems?.forEach { category ->
                    if (category.type == type) {
                        category.isChecked = !category.isChecked
                    }
                }
                applyFilters(viewModel)
            }

            Tabs.CATALOGUE -> {
                val eventData = HashMap<Any?, Any?>().apply {
                    put(
                        FirebaseEvent.OfferTabOfferClick.getParamKeys()!![0],
                        title
                    )
                }
                FirebaseTracker.getInstance()
                    .logEvent(
                        FirebaseEvent.GiftCatalogChipSelected,
                        eventData
                    )
                // Built from each title's isSelected at call time; chips A (selected), B and C
                // (selected) give [A, C].
                val selectedTypes = listCatalogueTitles
                    .filter { it.isSelected }
                    .map { it.type }
                viewModel.catalogueFilter?.selectedCategories = ArrayList(selectedTypes)
                // Case-sensitive match; any other type only filters locally, without a reload.
                if (type == "redeem now") {
                    if (data.isSelected) {
                        viewModel.updateRedeemNowSelected(true)
                        // The ceiling is totalPages once the view model is initialized, otherwise
                        // the stored customer's loyalty points, or a default Customer's.
                        val kRewardFilterMaxPoints = if (viewModel.isInitialized) viewModel.totalPages.toString() else
                            (AppPreferences.getCustomer() ?: Customer()).loyaltyPoints.toString()
                        // The reload runs in a new Default-dispatcher scope, so invoke returns
                        // before it finishes.
                        CoroutineScope(Dispatchers.Default).launch {
                            loadGiftCatalogueOwnPoints(viewModel, kRewardFilterMaxPoints)
                        }
                    } else {
                        viewModel.updateRedeemNowSelected(false)
                        // Falls back to the literal string when the config has no value.
                        val kRewardFilterMaxPoints =
                            AppPreferences.getInstance().configData.kRewardFilterMaxPoints ?: "2147483647"
                        CoroutineScope(Dispatchers.Default).launch {
                            loadGiftCatalogueMaxPoints(viewModel, kRewardFilterMaxPoints)
                        }
                    }
                } else {
                    viewModel.filterCatalogueData()
                }
            }
            else -> {}
        }
    }
}
