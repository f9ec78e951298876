/*
 * Calls the expiry callback once, from a suspending context.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

// Extracted from QRCodeScreen.kt
class QRCodeTimerLambda1(private val onExpired: () -> Unit) {
    suspend operator fun invoke() {
        onExpired()
    }
}
