/*
 * Captures all eight RewardCard arguments so the composable can be called again with identical
 * values when its scope is recomposed.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

// Recompose callback that re-runs RewardCard with the stored arguments.
internal class RewardCardRecomposeLambda(
    private val promotionId: String?,
    private val promotionName: String?,
    private val validTill: Long?,
    private val isActive: Boolean,
    private val rewardToggled: Function1<String, Unit>,
    private val onRewardClick: Function1<String, Unit>,
    private val earnedPromotionId: String?,
    private val isGiftReward: Boolean,
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Values pass by position, and the two Function1 fields and the two Boolean fields share
        // types, so reordering them would still compile but mix up toggle and click handling.
        RewardCard(
            promotionId,
            promotionName,
            validTill,
            isActive,
            rewardToggled,
            onRewardClick,
            earnedPromotionId,
            isGiftReward,
        )
    }
}
