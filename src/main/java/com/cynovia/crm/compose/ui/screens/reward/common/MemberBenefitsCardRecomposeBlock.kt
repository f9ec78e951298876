/*
 * Keeps the modifier and promotion for one MemberBenefitsCard call, and passes them through on
 * each invocation so the call can be held as a composable lambda.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynovia.crm.common.model.response.promo.Promotion

// Re-runs MemberBenefitsCard when its recompose scope is invalidated.
internal class MemberBenefitsCardRecomposeBlock(
    private val modifier: Modifier, private val promotion: Promotion
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        MemberBenefitsCard(
            modifier = modifier,
            promotion = promotion
        )
    }
}
