/*
 * Runs one QR code fetch for a card number. It first sets the view model's shared state to
 * LOADING, then asks the repository for the code. It then replaces that state with SUCCESS,
 * carrying the code and its two times, or with ERROR, carrying the message.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import api.ErrorResult
import api.SuccessResult
import qrcode.QrCodeUiState
import com.cynovia.crm.common.model.response.GenerateQRResponse
import retrofit2.Response

// Extracted from QrCodeViewModel.kt
class FetchQrCodeLambda(private val viewModel: QrCodeViewModel,private val cardNumber: String) {
    suspend operator fun invoke() {
        viewModel.mutableUiState.value = QrCodeUiState(QrCodeEnum.LOADING, null, null, null, null, 30)
        // Any result that is neither a success nor an error leaves the state at LOADING.
        when (val result = viewModel.qrCodeRepository.getQrCode(cardNumber)) {
            is SuccessResult -> {
                val body = (result.data as Response<GenerateQRResponse>).body()
                // A missing body or field becomes an empty string, so the SUCCESS state gets no
                // null strings.
                val qrCode = body?.encryptedString.orEmpty()
                val creationTime = body?.keyCreationTime.orEmpty()
                val expireTime = body?.keyExpiredTime.orEmpty()
                viewModel.mutableUiState.value = QrCodeUiState(
                    QrCodeEnum.SUCCESS,
                    qrCode,
                    creationTime,
                    expireTime,
                    null
                )
            }

            is ErrorResult -> {
                viewModel.mutableUiState.value = QrCodeUiState(
                    QrCodeEnum.ERROR, null, null, null,
                    result.message, 14
                )
            }

            else -> {}

        }
    }
}
