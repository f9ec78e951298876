package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.promo.Promotion

/**
 * Restarts [TrackerInfo] when its scope is recomposed.
 */
internal class TrackerInfoLambda2(
    private val selectedPromotion: Promotion,
    private val abConfig: ConfigData,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // Both captured values are passed back as they were; the Compose compiler passes the
        // composer and the changed flags.
        TrackerInfo(
            selectedPromotion = selectedPromotion,
            abConfig = abConfig,
        )
    }
}
