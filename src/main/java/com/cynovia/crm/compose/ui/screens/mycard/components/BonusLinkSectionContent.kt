/*
 * Captures a callback that takes a BonusLinkItemType and, when invoked during composition, renders
 * BonusLinkSection with that callback passed through unchanged.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType

@Suppress("unused")
internal class BonusLinkSectionContent(
    private val onBonusLinkItemClick: (BonusLinkItemType) -> Unit,
) {
    @Composable
    operator fun invoke() {
        BonusLinkSection(
            onBonusLinkItemClick = onBonusLinkItemClick,
        )
    }
}
