@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Recompose callback that re-runs promotionExpiryText with the stored change flags.
internal class PromotionExpiryTextLambda4(
    private val changed: Int,
    private val validTill: Long?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Bit 0 is set on the stored flags so the re-run counts as forced and cannot be skipped.
     * updateChangedFlags then adjusts the stored flags before they are passed on.
     */
    override fun invoke(composer: Composer, force: Int) {
        promotionExpiryText(validTill, composer, updateChangedFlags(changed or 1))
    }
}
