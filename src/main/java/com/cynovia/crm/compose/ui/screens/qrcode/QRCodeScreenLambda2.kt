/*
 * Marks the view model's QR state EXPIRED by building a new QrCodeUiState. The new state keeps the
 * content, the creation and expiry times and the error message.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import qrcode.QrCodeUiState

// Extracted from QRCodeScreen.kt
class QRCodeScreenLambda2(private val viewModel: QrCodeViewModel) {
    operator fun invoke() {
        val value = viewModel.mutableUiState.value
        viewModel.mutableUiState.value = QrCodeUiState(
            QrCodeEnum.EXPIRED,
            value.qrContent,
            value.creationTime,
            value.expireTime,
            value.errorMessage
        )
    }
}
