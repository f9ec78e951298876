/*
 * Composes QRCodeTimer with the creation and expiry times, QR state and callbacks that were fixed
 * at construction. Every invocation therefore renders the same arguments.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.Composable

// Extracted from QRCodeScreen.kt
class QRCodeTimerLambda2(
    private val creationTime: Long,
    private val expireTime: Long,
    private val qrState: QrCodeEnum,
    private val onExpired: () -> Unit,
    private val onBackButtonClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        QRCodeTimer(
            creationTime = creationTime,
            expireTime = expireTime,
            qrState = qrState,
            onExpired = onExpired,
            onBackButtonClick = onBackButtonClick
        )
    }
}
