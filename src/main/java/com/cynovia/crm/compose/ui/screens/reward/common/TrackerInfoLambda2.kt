package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cynovia.crm.common.model.response.config.ConfigData
import com.cynovia.crm.common.model.response.promo.Promotion
import y4.n_2

/**
 * Restarts [TrackerInfo] when its scope is recomposed.
 */
internal class TrackerInfoLambda2(
    private val selectedPromotion: Promotion,
    private val abConfig: ConfigData,
    private val changed: Int,
) :
    n_2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Both captured values are passed back as they were; bit 0 forces the body to run instead
        // of being skipped.
        TrackerInfo(
            selectedPromotion = selectedPromotion,
            abConfig = abConfig,
            composer = p1,
            changed = updateChangedFlags(
                changed or 0x1,
            ),
        )
    }
}
