/*
 * Stores a modifier and visibility flag so that invoking this object inside composition renders
 * BadgeCabinetText with them.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class BadgeCabinetTextContent(private val modifier: Modifier,
                              private val visible: Boolean) {
    @Composable
    operator fun invoke() {
        BadgeCabinetText(visible, modifier)
    }

}
