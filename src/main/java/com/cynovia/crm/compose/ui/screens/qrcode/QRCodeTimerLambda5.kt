/*
 * Renders QRCodeTimer from values captured at construction: the two times, the QR state, and the
 * expiry and back callbacks. Each call passes them through unchanged.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.Composable

// Extracted from QRCodeScreen.kt
class QRCodeTimerLambda5(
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
