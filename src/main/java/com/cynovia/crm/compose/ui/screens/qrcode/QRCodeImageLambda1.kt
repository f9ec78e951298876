/*
 * Renders QRCodeImage for the given content and reads the float size as a dp value.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Extracted from QRCodeScreen.kt
class QRCodeImageLambda1(private val content: String,private val size: Float) {
    @Composable
    operator fun invoke() {
        QRCodeImage(content= content,size= size.dp)
    }
}
