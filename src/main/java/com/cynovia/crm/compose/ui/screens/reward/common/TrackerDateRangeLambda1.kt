package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.response.promo.Promotion

/**
 * Restarts [TrackerDateRange] when its scope is recomposed.
 */
internal class TrackerDateRangeLambda1(
    private val promotion: Promotion,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The Compose compiler passes the composer and the changed flags of the restarted call.
        TrackerDateRange(
            promotion = promotion,
        )
    }
}
