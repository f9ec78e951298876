/*
 * Calls the activity's handleApiError with null and false, but only when the current UI state
 * holds an error message.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.State
import qrcode.QrCodeUiState

// Extracted from QRCodeScreen.kt
class QRCodeScreenLambda1(private val uiState: State<QrCodeUiState>,private val qrActivity: QRCodeActivity) {
    suspend operator fun invoke() {
        if (uiState.value.errorMessage != null) {
            qrActivity.handleApiError(null, false)
        }
    }
}
