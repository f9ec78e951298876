package com.cynovia.crm.compose.ui.screens.reward.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import y4.o_2

/**
 * List header for partner offers.
 */
internal object ComposableSingletonsOffersComposeUIKtLambda3 :
    o_2<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        p1: Composer,
        p2: Int,
    ) {
        // Passing 0 as changed flags makes TitleSection compare its argument itself before
        // deciding to skip.
        TitleSection(S4_2.p("sh_partner_offers", null, 6), p1, 0)
    }
}
