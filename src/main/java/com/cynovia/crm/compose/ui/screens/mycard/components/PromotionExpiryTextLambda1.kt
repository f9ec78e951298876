package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import kotlin.jvm.internal.Lambda

// Recompose callback that re-runs PromotionExpiryText with the stored expiry.
internal class PromotionExpiryTextLambda1(
    private val validTill: Long?,
) : Lambda<Unit>(2), @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PromotionExpiryText(validTill)
    }
}
