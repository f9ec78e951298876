/*
 * Renders the rewards offers screen in Compose and narrows the view model's offer lists by the
 * user's chosen filters. OffersComposeUi collects three state flows from MyRewardsViewModel and
 * lays out up to three sections in one LazyColumn: unlocked offers, member benefits and partner
 * offers. Each section shows two cards until its show-all control is tapped. The expanded flags
 * live in one snapshot map keyed by section type (0, 1, 2), which ShowPromotions,
 * ShowMemberBenefits and ShowPartners read and write. applyFilters runs outside composition and
 * pushes its filtered lists back through the view model's update methods.
 */
package com.cynovia.crm.compose.ui.screens.reward.offers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import theme.ThemeColors
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.compose.ui.common.func.ShowAll
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.catalogue.CatalogueBottomSheetContent
import com.cynovia.crm.compose.ui.screens.reward.common.MemberBenefitsCard
import com.cynovia.crm.compose.ui.screens.reward.common.OffersCardItem
import com.cynovia.crm.compose.ui.screens.reward.common.PartnersCardItem
import com.cynovia.crm.compose.ui.screens.reward.provider.LocalRewardsViewModelHolder

import java.util.Locale

import kotlin.collections.take

import typography.AppTypography

/**
 * Compose implementation of the offers screen.
 *
 * Provides [MyRewardsViewModel] to descendants through a composition local.
 */
@Composable
fun OffersComposeUi(
    viewModel: MyRewardsViewModel,
    scrollState: LazyListState = rememberLazyListState(),
    selectedTab: Int = 0,
    updateHiddenState: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Partner offers come from promotionsState, the flow the filtered partner list is emitted to.
    val unlockedOffers by viewModel.unlockedOffersState.collectAsState()
    val memberBenefits by viewModel.memberBenefitsState.collectAsState()
    val partnerOffers by viewModel.promotionsState.collectAsState()
    // Which sections show all their entries, by section type; shared by the sections below.
    val expandedSections = remember { mutableStateMapOf<Int, Boolean>() }
    // Providing the view model here lets the cards inside the list reach it without passing it
    // down as a parameter.
    CompositionLocalProvider(LocalRewardsViewModelHolder.LocalRewardsViewModel provides viewModel) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            // The caller's content is always the first row, so it sits above every section and
            // scrolls with them.
            item { content() }
            // Each section adds two rows only when its list is non-empty: a heading row, then one
            // row holding every card of that section. That second row composes all of its cards
            // together rather than lazily one by one.
            if (unlockedOffers.isNotEmpty()) {
                item { ComposableSingletonsOffersComposeUIKtLambda1(this) }
                item { ShowPromotions(unlockedOffers as List<Promotion?>, TYPE_OFFERS_HEADER, expandedSections, updateHiddenState) }
            }
            if (memberBenefits.isNotEmpty()) {
                item { ComposableSingletonsOffersComposeUIKtLambda4(this) }
                item { ShowMemberBenefits(memberBenefits as List<Promotion?>, 1, expandedSections) }
            }
            if (partnerOffers.isNotEmpty()) {
                item { ComposableSingletonsOffersComposeUIKtLambda3(this) }
                item { ShowPartners(partnerOffers as List<CouponsItem?>, 2, expandedSections) }
            }
    }
}
}

/* ---------------------- Bottom sheet ---------------------- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OffersBottomSheet(
    onDismiss: () -> Unit
) {
    // Rejecting Hidden stops swipe-down and outside taps from closing the sheet. Closing is left
    // to the onDismiss passed to the sheet content.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )

    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = sheetState,
        containerColor = Color.Transparent,
        dragHandle = null
    ) { CatalogueBottomSheetContent(onDismiss) }
}

/* ------------------------------------------------------------
   Composable implementation of Offers screen
   ------------------------------------------------------------ */
@Composable
fun ShowPromotions(
    promotions: List<Promotion?>,
    type: Int,
    expandedSections: SnapshotStateMap<Int, Boolean>,
    updateHiddenState: (() -> Unit)?
) {
    val context = LocalContext.current
    // A missing key counts as collapsed. Nothing here sets a key back to false, so a section stays
    // expanded for as long as the map remembered in OffersComposeUi lives.
    val isExpanded = expandedSections[type] ?: false
    // Example: with 5 promotions and the section collapsed, take(2) shows the first 2. Null
    // entries still use up one of those two slots, so [null, A, B] shows only A.
    val listToShow = if (isExpanded) promotions else promotions.take(2)
    for (item in listToShow) {
        item?.let {
            OffersCardItem(
                item,
                type,
                updateHiddenState
            )
        }
    }
    // The key passed depends on whether this section is the TYPE_OFFERS_HEADER one.
    val sectionName = S4_2.p(
        if (type == TYPE_OFFERS_HEADER) "sh_offers_in_progress" else "sh_my_shell_offer",
        null,
        6
    )

    val metaDataMap = HashMap<Any?, Any?>()
    metaDataMap.put(V2_2.f(FirebaseEvent.OfferTabShowMoreClick, 0), sectionName)
    // The size check counts nulls as well. Tapping ShowAll writes true into the shared map, which
    // recomposes this section with the full list and drops the control.
    if (promotions.size > 2 && !isExpanded) {
        ShowAll {
            expandedSections[type] = true
        }
    }
}

/**
 * Partner coupons follow the same collapse rule as ShowPromotions: the first two entries, plus
 * ShowAll while there are more and the section is collapsed.
 */
@Composable
fun ShowPartners(
    couponsItems: List<CouponsItem?>,
    type: Int,
    expandedSections: SnapshotStateMap<Int, Boolean>
) {
    val isExpanded = expandedSections[type] ?: false
    val listToShow = if (isExpanded) couponsItems else couponsItems.take(2)

    for (item in listToShow) {
        item?.let {
            PartnersCardItem(
                coupon = it
            )
        }
    }
    if (couponsItems.size > 2 && !isExpanded) {
        ShowAll {
            expandedSections[type] = true
        }
    }
}

/**
 * Member benefits use that same two-entry collapse, keyed by their own section type in the shared
 * map.
 */
@Composable
fun ShowMemberBenefits(
    promotions: List<Promotion?>,
    type: Int,
    expandedSections: SnapshotStateMap<Int, Boolean>
) {
    val isExpanded = expandedSections[type] ?: false
    val listToShow = if (isExpanded) promotions else promotions.take(2)

    for (item in listToShow) {
        item?.let {
            MemberBenefitsCard(
                promotion = item
            )
        }
    }
    if (promotions.size > 2 && !isExpanded) {
        ShowAll {
            expandedSections[type] = true
        }
    }
}

/**
 * Section heading: the title is uppercased and drawn bold at 14sp with 0.1em letter spacing.
 */
@Composable
fun TitleSection(
    title:String
) {
    Text(
        text = title.uppercase(),
        modifier = Modifier.padding(
            top = 16.dp,
            bottom = 8.dp
        ),
        color = ThemeColors.g_212121,
        fontSize = 14.sp,
        style = AppTypography.bodyRegularMedium.copy(letterSpacing = 0.1.em),
        fontWeight = FontWeight.W700
    )
}


/**
 * Rebuilds the four displayed offer lists from the view model's unfiltered lists and the saved
 * filter choices.
 */
fun applyFilters(viewModel: MyRewardsViewModel) {
        // The saved filters are read from preferences only on the first call. Later calls reuse
        // viewModel.cachedItems, so changes must be made to that cached list.
        if(viewModel.cachedItems == null) {
            viewModel.cachedItems = AppPreferences.getOffersFilter()
        }
        // Keeps checked items other than the filter_header entry, lowercases their types and drops
        // null types. Example: [header, Food checked, Fuel unchecked] gives [food].
        val selectedFilters = viewModel.cachedItems?.filter { it.type !="filter_header" && it.isChecked }?.mapNotNull { it.type?.lowercase() } ?: emptyList()

        val finalUnlockedOffers = viewModel.memberOffersList
        val finalLockedOffers = viewModel.partnerOffersList
        // With nothing selected, the unfiltered lists are pushed back. updatePartnerOffers and
        // updateMemberBenefits take no list here.
        if (selectedFilters.isEmpty()) {
            // No filter selected: restore the unfiltered lists
            viewModel.updateLockedOffers(finalLockedOffers)
            viewModel.updateUnlockedOffers(finalUnlockedOffers)
            viewModel.updatePartnerOffers()
            viewModel.updateMemberBenefits()
        } else {
            val filteredPromotionUBTOffers = arrayListOf<Any>()
            val filteredPromotionsOffers = arrayListOf<Any>()
            // A coupon matches when its customProperty named filter_type equals the filter
            // ignoring case. Coupons without that property never match.
            val filteredShellPartnerOffers = selectedFilters.flatMap { filterType ->
                viewModel.partnerOffersSource.filter {
                     (it as CouponsItem).customProperty?.find { it?.name == "filter_type" }?.value
                         .equals(filterType.lowercase(Locale.getDefault()), ignoreCase = true)
                }

            }
            val filteredMemberBenefits = arrayListOf<Any>()

            // Results are grouped in filter order, not source order. Example: filters [food, fuel]
            // over [fuelA, foodB] give [foodB, fuelA]. If two checked items share a type after
            // lowercasing, each matching offer is added once per occurrence.
            selectedFilters.forEach { filterType ->
                filteredPromotionUBTOffers.addAll(finalLockedOffers.filter {
                    (it as Promotion).customFieldValues?.filterType?.lowercase()
                        .equals(filterType.lowercase(Locale.getDefault()), ignoreCase = true)
                })

                // An offer whose filterType is null never matches, because the filter type it is
                // compared with is never null.
                filteredPromotionsOffers.addAll(finalUnlockedOffers.filter {
                    (it as Promotion).customFieldValues?.filterType.equals(filterType, ignoreCase = true)
                })

                filteredMemberBenefits.addAll(viewModel.memberBenefitList.filter {
                    it.customFieldValues?.filterType.equals(filterType, ignoreCase = true)
                })
            }

            // The filtered lists replace the displayed ones. An empty result is still pushed, so a
            // filter with no matches leaves that section empty and OffersComposeUi hides it.
            viewModel.updateLockedOffers(filteredPromotionUBTOffers)
            viewModel.updateUnlockedOffers(filteredPromotionsOffers)
            viewModel.updatePartner(ArrayList(filteredShellPartnerOffers))
            viewModel.updateMemberOffers(filteredMemberBenefits)
        }
}

/**
 * Section key for unlocked offers in the expanded-section map. It also picks the in-progress name
 * in ShowPromotions.
 */
const val TYPE_OFFERS_HEADER: Int = 0
