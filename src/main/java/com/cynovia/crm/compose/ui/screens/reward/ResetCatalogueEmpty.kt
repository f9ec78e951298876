/*
 * Clears the catalogue-empty flag so the empty state stops showing.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.MutableState

internal fun resetCatalogueEmpty(isCatalogueEmpty: MutableState<Boolean>) {
    isCatalogueEmpty.value = false
}
