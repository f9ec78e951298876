package com.cynovia.crm.compose.ui.screens.qrcode

import qrcode.QrCodeUiState

// Extracted from QRCodeScreen.kt
class QRCodeScreenLambda2(private val viewModel: QrCodeViewModel) {
    operator fun invoke() {
        val value = viewModel.mutableUiState.value
        // Copies every other field from the current state, so only qrState becomes EXPIRED.
        viewModel.mutableUiState.value = QrCodeUiState(
            qrState = QrCodeEnum.EXPIRED,
            qrContent = value.qrContent,
            creationTime = value.creationTime,
            expireTime = value.expireTime,
            errorMessage = value.errorMessage
        )
    }
}
