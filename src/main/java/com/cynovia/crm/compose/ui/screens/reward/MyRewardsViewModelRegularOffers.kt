package com.cynovia.crm.compose.ui.screens.reward

import com.google.android.gms.internal.mlkit_vision_barcode.v0_2
import com.cynovia.crm.common.enums.PromotionsEnum

/** Loads regular offers and emits them. */
internal class MyRewardsViewModelRegularOffers(
    private val viewModel: MyRewardsViewModel,
) {
    suspend operator fun invoke() {
        val memberDBOffers = v0_2.a(PromotionsEnum.OFFERS)
        // Emitted as returned, with no filtering or de-duplication.
        viewModel.memberBenefitsFlow.emit(memberDBOffers)
    }
}
