/*
 * Composable lambda that draws the Material filled Close icon, labelled "Close" for accessibility
 * services.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val QrCodeCloseIcon = @Composable {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
}
