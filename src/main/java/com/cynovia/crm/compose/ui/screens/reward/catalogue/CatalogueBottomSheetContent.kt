package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.common.custom.HowItWorksPopUp

/**
 * Bottom sheet content composable showing "How It Works" information.
 * Displays the texts for the keys sh_catalogue_how_it_works and sh_html_for_catalogue.
 */
@Composable
internal fun ColumnScope.CatalogueBottomSheetContent(onDismiss: () -> Unit) {
    // onDismiss is forwarded unchanged, so dismissing the popup runs only the caller's callback
    // and nothing else here.
    HowItWorksPopUp(
        S4_2.p("sh_catalogue_how_it_works", null, 6),
        S4_2.p("sh_html_for_catalogue", null, 6),
        onDismiss,
        false,
    )
}
