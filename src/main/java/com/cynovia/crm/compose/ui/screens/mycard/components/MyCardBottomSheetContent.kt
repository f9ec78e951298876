/*
 * Fills a column-scoped sheet with HowItWorksPopUp, built from two values keyed by my-card
 * resource names.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.common.custom.HowItWorksPopUp

@Composable
internal fun ColumnScope.MyCardBottomSheetContent(onDismiss: () -> Unit) {
    // Arguments are positional, so their order must match HowItWorksPopUp's parameter order
    // exactly.
    HowItWorksPopUp(
        S4_2.p("sh_my_card_how_it_works"),
        S4_2.p("sh_html_for_mycard"),
        onDismiss,
        false
    )
}
