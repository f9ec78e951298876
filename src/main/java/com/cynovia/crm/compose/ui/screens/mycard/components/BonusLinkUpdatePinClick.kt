/*
 * Adapts a callback that takes a BonusLinkItemType into a no-argument click handler that always
 * reports UPDATE_PIN when invoked.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType

@Suppress("unused")
internal class BonusLinkUpdatePinClick(
    private val onBonusLinkItemClick: (BonusLinkItemType) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBonusLinkItemClick(BonusLinkItemType.UPDATE_PIN)
    }
}
