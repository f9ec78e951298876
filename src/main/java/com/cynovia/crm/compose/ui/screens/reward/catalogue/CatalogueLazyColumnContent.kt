package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import app.push.BitmapPoolImpl
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.compose.ui.screens.mycard.components.EmptyRewardsSection
import com.cynovia.crm.compose.ui.screens.reward.GiftCatalogueCallback
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

/**
 * LazyListScope content that builds the reward catalogue list.
 * Adds header content, optional empty state, and catalogue card items.
 * 
 * @param content Rewards header content (@Composable lambda)
 * @param isRedeemNowSelected Boolean indicating if "Redeem Now" category is selected
 * @param isEmpty Boolean indicating if no items to display
 * @param showingFirstTime State tracking first visit to rewards screen
 * @param showClearFilter State tracking if filter clear button should be shown
 * @param filteredCatalogueData List of filtered catalogue rewards to display
 * @param viewModel MyRewardsViewModel for data access
 */
internal class CatalogueLazyColumnContent(
    private val content: @Composable () -> Unit,
    private val isRedeemNowSelected: Boolean,
    private val isEmpty: Boolean,
    private val showingFirstTime: MutableState<Boolean>,
    private val showClearFilter: MutableState<Boolean>,
    private val filteredCatalogueData: List<RewardList?>,
    private val viewModel: MyRewardsViewModel,
) : (LazyListScope) -> Unit {
    /**
     * Implementing the function type lets an instance be handed over directly as LazyColumn
     * content.
     */
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item {
                content()
            }

            // The empty state also waits for showingFirstTime, so it stays hidden until that flag
            // is set even when nothing matches.
            if (isEmpty && showingFirstTime.value) {
                item {
                    EmptyRewardsSection(
                        S4_2.p(if (isRedeemNowSelected) "sh_catalogue_empty_container_title" else "sh_catalogue_empty_container_no_rewards", null, 6),
                        S4_2.p("sh_catalogue_empty_container_subtitle", null, 6),
                        !showClearFilter.value,
                        {
                            // Clear the filters and reload the gift catalogue
                            viewModel.updateRedeemNowSelected(false)
                            // Filters are cleared before the reload, which uses the same
                            // 2147483647 fallback as the initial catalogue load.
                            viewModel.clearCatalogueFilters()
                            viewModel.startLoader()
                            val maxRewardPoints = AppPreferences.getInstance().configData.kRewardFilterMaxPoints ?: "2147483647"
                            BitmapPoolImpl.loadGiftCatalogue(GiftCatalogueCallback(viewModel, false), maxRewardPoints)
                        },
                        { viewModel.showBottomSheetCatalogue(true) },
                    )
                }
            }
            // All rewards go into a single lazy item, so they compose together rather than one
            // item per reward.
            if (filteredCatalogueData.isNotEmpty()) {
                item {
                    ShowCatalogueItems(filteredCatalogueData, viewModel)
                }
            }
        }
    }
}
