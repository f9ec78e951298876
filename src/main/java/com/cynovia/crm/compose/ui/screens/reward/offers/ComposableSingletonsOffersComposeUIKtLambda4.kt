/*
 * One shared object whose invoke draws the member-benefits heading by passing TitleSection the
 * string S4_2.p returns for the sh_your_member_benefits key.
 */
package com.cynovia.crm.compose.ui.screens.reward.offers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.S4_2

/**
 * List header for member benefits.
 */
internal object ComposableSingletonsOffersComposeUIKtLambda4 {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
    ) {
        TitleSection(S4_2.p("sh_your_member_benefits", null, 6))
    }
}
