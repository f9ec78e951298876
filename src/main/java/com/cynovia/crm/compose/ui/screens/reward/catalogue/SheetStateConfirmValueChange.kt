package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

/**
 * Predicate for sheet state value changes. Prevents hiding when value is SheetValue.Hidden.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val SheetStateConfirmValueChange: (SheetValue) -> Boolean = {
    when (it) {
        // Returning false vetoes any change to Hidden, so the sheet cannot be swiped away; all
        // other states pass.
        SheetValue.Hidden -> false
        else -> true
    }
}
