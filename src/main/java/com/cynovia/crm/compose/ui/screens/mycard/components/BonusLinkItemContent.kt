/*
 * Holds a click callback, a drawable resource id and a label, and when invoked during composition
 * renders a BonusLinkItem with those three values.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

@Suppress("unused")
internal class BonusLinkItemContent(
    private val onBonusItemClick: () -> Unit,
    private val drawable: Int,
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        BonusLinkItem(
            onClick = onBonusItemClick,
            iconRes = drawable,
            label = label,
        )
    }
}
