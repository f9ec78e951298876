/*
 * Click handler that passes the promotion id joined with the earned-promotion id to onRewardClick.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import kotlin.jvm.internal.Lambda

internal class RewardCardClickLambda(
    private val onRewardClick: Function1<String, Unit>,
    private val promotionId: String?,
    private val earnedPromotionId: String?,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onRewardClick.invoke(promotionId + earnedPromotionId)
    }
}
