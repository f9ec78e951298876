package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import y4.n_2

/**
 * Restarts [PartnersCardItem] when its scope is recomposed.
 */
internal class PartnersCardItemLambda4(
    private val coupon: CouponsItem?,
    private val changed: Int,
) : n_2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Bit 0 forces the restarted call to run instead of skipping; updateChangedFlags rewrites
        // the saved flags for a fresh call.
        PartnersCardItem(
            coupon = coupon,
            composer = p1,
            changed =
                updateChangedFlags(
                    changed or 0x1,
                ),
        )
    }
}
