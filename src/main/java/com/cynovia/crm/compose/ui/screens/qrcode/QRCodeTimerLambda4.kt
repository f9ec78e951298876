/*
 * Passes a plain, non-suspending call straight to the back-button callback.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

// Extracted from QRCodeScreen.kt
class QRCodeTimerLambda4(private val onBackButtonClick: () -> Unit) {
    operator fun invoke() {
        onBackButtonClick()
    }
}
