/*
 * Predicate over Material 3 sheet states that returns true for every state except Hidden, such as
 * Expanded or PartiallyExpanded.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal object SheetNotHidden : (SheetValue) -> Boolean {
    override fun invoke(value: SheetValue): Boolean {
        return value != SheetValue.Hidden
    }
}
