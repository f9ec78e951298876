/*
 * One shared object whose invoke draws the partner-offers heading, giving TitleSection the string
 * S4_2.p returns for the sh_partner_offers key.
 */
package com.cynovia.crm.compose.ui.screens.reward.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.S4_2

/**
 * List header for partner offers.
 */
internal object ComposableSingletonsOffersComposeUIKtLambda3 {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        TitleSection(S4_2.p("sh_partner_offers", null, 6))
    }
}
