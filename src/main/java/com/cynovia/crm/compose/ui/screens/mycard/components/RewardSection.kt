/*
 * Turns the view model's promotion flows into the rewards area: an empty state with a subtitle
 * action when both lists are empty, otherwise a shaded panel listing regular rewards and then gift
 * rewards, each under its own header. Each change of the update counter reruns RewardSectionEffect
 * in a coroutine. Every card's handlers are built from its whole list rather than from the single
 * item.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel
import theme.ThemeColors

@Composable
fun RewardSection(viewModel: MyCardViewModel, activity: FragmentActivity) {
    val context = LocalContext.current
    val updateCounter by viewModel.updateCounterFlow.collectAsState()
    // Also runs on first composition; a new counter value cancels the running effect before
    // starting again.
    LaunchedEffect(updateCounter) {
        // RewardSectionEffect(viewModel) yields a function that is called with the effect's
        // coroutine scope.
        RewardSectionEffect(viewModel)(this)
    }
    val promotions = viewModel.filteredPromotionsFlow.collectAsState().value
    val giftPromotions = viewModel.giftPromotionsFlow.collectAsState().value
    // Keyed on the two sizes, since emptiness depends only on them.
    val hasNoRewards = remember(
        promotions.size, giftPromotions.size
    ) {
        promotions.isEmpty() && giftPromotions.isEmpty()
    }

    if (hasNoRewards) {
        EmptyRewardsSection(
            title = S4_2.p("sh_my_card_empty_container_title", null, 6),
            subtitle = S4_2.p("sh_my_card_empty_container_subtitle", null, 6),
            onSubtitleClick = LoadingToggleAction(viewModel)
        )
        // Returning here skips the panel, so no header or spacer is drawn.
        return
    }

    // The first padding is an unshaded outer margin; the padding after background insets the
    // content inside the shaded area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 17.dp)
            .background(ThemeColors.sectionBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (promotions.isNotEmpty()) {
            SectionHeader(title = S4_2.p("sh_my_card_rewards_label", null, 6))

            promotions.forEach { promotion ->
                RewardCard(
                    promotionId = promotion.promotionId,
                    promotionName = promotion.promotionName,
                    validTill = promotion.validTill,
                    isActive = promotion.isActive,
                    rewardToggled = RewardOpenHandler(activity, promotions),
                    onRewardClick = RewardTrackedClickHandler(activity, promotions),
                    earnedPromotionId = promotion.earnedPromotionId
                )
            }
        }

        if (giftPromotions.isNotEmpty()) {
            // This gap is drawn even when the regular list is empty, so gifts then start below it.
            Spacer(modifier = Modifier.padding(top = 16.dp))
            SectionHeader(title = S4_2.p("sh_my_card_gift_catalogue_label", null, 6))

            giftPromotions.forEach { promotion ->
                RewardCard(
                    promotionId = promotion.promotionId,
                    promotionName = promotion.promotionName,
                    validTill = promotion.validTill,
                    isActive = promotion.isActive,
                    rewardToggled = GiftOpenHandler(activity, giftPromotions),
                    onRewardClick = GiftTrackedClickHandler(activity, giftPromotions),
                    earnedPromotionId = promotion.earnedPromotionId,
                    isGiftReward = true
                )
            }
        }
    }
}
