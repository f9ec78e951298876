package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem

/**
 * Restarts [PartnersCardItem] when its scope is recomposed.
 */
internal class PartnersCardItemLambda4(
    private val coupon: CouponsItem,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The Compose compiler passes the composer and the changed flags of the restarted call.
        PartnersCardItem(
            coupon = coupon,
        )
    }
}
