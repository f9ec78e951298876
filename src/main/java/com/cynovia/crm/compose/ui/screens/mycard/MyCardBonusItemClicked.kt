/*
 * Passes each bonus-link tap and its BonusLinkItemType on unchanged to the callback given at
 * construction.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType

private class MyCardBonusItemClicked(
    private val onBonusItemClicked: (BonusLinkItemType) -> Unit
) : (BonusLinkItemType) -> Unit {

    override fun invoke(
        type: BonusLinkItemType
    ) {
        onBonusItemClicked.invoke(type)
    }
}
