/*
 * Draws QRCodeImage with the held content and converts the float size to dp on each composition.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Extracted from QRCodeScreen.kt
class QRCodeImageLambda2(private val content: String,private val size: Float) {
    @Composable
    operator fun invoke() {
        QRCodeImage(content= content,size= size.dp)
    }
}
