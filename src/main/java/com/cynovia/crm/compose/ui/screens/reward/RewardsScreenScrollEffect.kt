/*
 * Watches the list's first visible item index and hands each new value to a TabCountCollector
 * built from the tab, offer, section and button states. snapshotFlow emits only when the index
 * actually changes, so scrolling within one item emits nothing.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.compose.ui.enums.Tabs

/**
 * snapshotFlow never completes on its own, so this suspends until its coroutine is cancelled.
 */
internal suspend fun RewardsScreenScrollEffect(
	listState: LazyListState,
	filteredCatalogueData: List<RewardList>,
	selectedTab: State<Tabs>,
	lockedOffers: State<List<Promotion>>,
	expandedSections: State<Map<Int, Boolean>>,
	unlockedOffers: State<List<Promotion>>,
	partnerOffer: State<List<CouponsItem?>?>,
	memberBenefits: State<List<Promotion>>,
	showButton: MutableState<Boolean>,
) {
	snapshotFlow { listState.firstVisibleItemIndex }.collect(
		TabCountCollector(filteredCatalogueData, selectedTab, lockedOffers, expandedSections, unlockedOffers,
			partnerOffer, memberBenefits, showButton)
	)
}
