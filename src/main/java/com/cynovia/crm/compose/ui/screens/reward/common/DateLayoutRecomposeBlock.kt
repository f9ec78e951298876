/*
 * Captures a DateLayout call's modifier, promotion and two already formatted date strings at
 * construction, and forwards them on every invocation. The modifier is passed by name and the rest
 * by position.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cynovia.crm.common.model.response.promo.Promotion

// Re-runs DateLayout when its recompose scope is invalidated.
internal class DateLayoutRecomposeBlock(
    private val modifier: Modifier,
    private val selectedPromotion: Promotion,
    private val displayStartDate: String,
    private val displayEndDate: String
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        DateLayout(
            modifier = modifier,
            selectedPromotion,
            displayStartDate,
            displayEndDate
        )
    }
}
