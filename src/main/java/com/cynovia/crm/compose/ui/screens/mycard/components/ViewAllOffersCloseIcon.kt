/*
 * A composable that draws the Material default Close icon, with "Close" as its content description
 * for accessibility services.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("unused")
internal object ViewAllOffersCloseIcon {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close"
        )
    }
}
