@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Recompose callback that re-runs rewardCard with the stored arguments and flags.
internal class RewardCardRecomposeLambda(
    private val promotionId: String?,
    private val promotionName: String?,
    private val validTill: Long?,
    private val isActive: Boolean,
    private val rewardToggled: Function1<String, Unit>,
    private val onRewardClick: Function1<String, Unit>,
    private val earnedPromotionId: String?,
    private val isGiftReward: Boolean,
    private val changed: Int,
    private val default: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Re-runs with the same arguments and default mask. The flags have bit 0 set, so this run is
     * treated as forced.
     */
    override fun invoke(composer: Composer, force: Int) {
        rewardCard(
            promotionId,
            promotionName,
            validTill,
            isActive,
            rewardToggled,
            onRewardClick,
            earnedPromotionId,
            isGiftReward,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
