/*
 * Composes QRCodeScreen with the held view model, activity and close callback, so the screen can
 * be passed around as one callable composable.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.Composable

// Extracted from QRCodeScreen.kt
class QRCodeScreenLambda3(
    private val viewModel: QrCodeViewModel,
    private val qrActivity: QRCodeActivity,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        QRCodeScreen(viewModel = viewModel, qrActivity = qrActivity, onClose = onClose)
    }
}
