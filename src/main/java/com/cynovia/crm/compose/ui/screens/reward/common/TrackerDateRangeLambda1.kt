package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cynovia.crm.common.model.response.promo.Promotion
import y4.n_2

/**
 * Restarts [TrackerDateRange] when its scope is recomposed.
 */
internal class TrackerDateRangeLambda1(
    private val promotion: Promotion,
    private val changed: Int,
) : n_2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Or-ing in bit 0 forces this restart to run TrackerDateRange rather than skip it on
        // unchanged arguments.
        TrackerDateRange(
            promotion = promotion,
            composer = p1,
            changed =
                updateChangedFlags(
                    changed or 0x1,
                ),
        )
    }
}
