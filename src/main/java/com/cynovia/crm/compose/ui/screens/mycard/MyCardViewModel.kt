/*
 * Loads cached promotions for the My Card screen and publishes them as state flows for the UI.
 * Each public method launches a coroutine in viewModelScope, reads the cached list for one
 * PromotionsEnum screen, filters it and replaces the value of one or two flows. Each method
 * touches only its own flows, so the methods can be called in any order. The public flows are the
 * same objects as the private backing ones.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.lifecycle.viewModelScope
import com.cynovia.crm.common.helper.CachedPromotions
import com.cynovia.crm.common.enums.PromotionsEnum
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyCardViewModel : BaseViewModel() {

    private val _lockedOffers = MutableStateFlow<List<Promotion>>(emptyList())
    /**
     * The exposed flow is the backing object itself, so collectors see every assignment made
     * below.
     */
    val lockedOffersFlow: MutableStateFlow<List<Promotion>> = _lockedOffers

    private val _filteredPromotions = MutableStateFlow<List<Promotion>>(mutableListOf())
    val filteredPromotionsFlow: MutableStateFlow<List<Promotion>> = _filteredPromotions

    private val _giftPromotions = MutableStateFlow<List<Promotion>>(mutableListOf())
    val giftPromotionsFlow: MutableStateFlow<List<Promotion>> = _giftPromotions

    private val _memberBenefits = MutableStateFlow<List<Promotion>>(emptyList())
    val memberBenefitsFlow: MutableStateFlow<List<Promotion>> = _memberBenefits

    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: MutableStateFlow<Boolean> = _isLoading

    /**
     * Read once when the view model is built, so later changes to the preference are not seen, and
     * a null stored value becomes "".
     */
    val cachedSchemeName: String =
        AppPreferences.prefs.getString("cachedSchemeName", "") ?: ""

    /** Extra line the empty My Card header shows under its title; nothing is shown while empty. */
    var emptyViewText: String = ""

    fun fetchLockedOffers() {
        viewModelScope.launch {
            val allOffers = CachedPromotions.forScreen(PromotionsEnum.OFFERS)
            // Keeps only offers whose earnedStatus matches "UNLOCKED" in any case: "Unlocked"
            // stays, while "LOCKED" or null is dropped.
            val unlockedOffers = allOffers.filter { offer ->
                offer.earnedStatus.equals("UNLOCKED", ignoreCase = true)
            }
            _lockedOffers.value = unlockedOffers
        }

    }

    fun updateFilteredPromotions() {
        viewModelScope.launch {
            val kShowMyCardGiftCatalogue = AppPreferences.getInstance().configData.kShowMyCardGiftCatalogue
            // Promotions with no earnedStatus or a LOCKED one are dropped before either branch
            // runs.
            val promotions = CachedPromotions.forScreen(PromotionsEnum.MYCARD).filter { !it.earnedStatus.isNullOrEmpty() && !it.earnedStatus.equals("LOCKED", ignoreCase = true) }

            if (kShowMyCardGiftCatalogue) {
                // Gift promotions are split out for the gift catalogue
                val filteredGiftPromotions = mutableListOf<Promotion>()
                val filteredPromotions = mutableListOf<Promotion>()
                promotions.forEach { promotion ->
                    val purpose = promotion.customFieldValues?.purpose?.lowercase() ?: ""
                    if (purpose.contains("GIFT".lowercase())) {
                        filteredGiftPromotions.add(promotion)
                    } else {
                        filteredPromotions.add(promotion)
                    }
                }
                _filteredPromotions.value = filteredPromotions
                _giftPromotions.value = filteredGiftPromotions
            } else {
                val filteredPromotions = mutableListOf<Promotion>()
                promotions.forEach { promotion ->
                    val purpose = promotion.customFieldValues?.purpose?.lowercase() ?: ""
                    if (!purpose.contains("alwayson".lowercase())) {
                        filteredPromotions.add(promotion)
                    }
                }
                _filteredPromotions.value = filteredPromotions
                _giftPromotions.value = mutableListOf()
            }

        }
    }

    fun updateMemberBenefits() {

        viewModelScope.launch {
            val allBenefits = CachedPromotions.forScreen(PromotionsEnum.MEMBERBENEFITS)
            // Member benefits are published unfiltered.
            _memberBenefits.emit(allBenefits)
        }

    }
}
