package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

// Card content: a row with the name and expiry column on the left and the toggle checkbox on the right.
internal class RewardCardContentLambda(
    private val isActive: Boolean,
    private val promotionName: String?,
    private val isGiftReward: Boolean,
    private val rewardToggled: Function1<String, Unit>,
    private val promotionId: String?,
    private val earnedPromotionId: String?,
    private val validTill: Long?,
) : Lambda<Unit>(3), @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        RewardCardContent(isActive, promotionName, isGiftReward, rewardToggled, promotionId, earnedPromotionId, validTill)
    }
}
