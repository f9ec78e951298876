/*
 * Holds the QR screen's state in a MutableStateFlow, which starts with a null status and null
 * fields and is exposed as uiState. fetchQrCode runs FetchQrCodeLambda in viewModelScope, so the
 * request ends when the view model is cleared.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import com.cynovia.crm.common.repositories.RewardsRepository
import com.cynovia.crm.common.view_models.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import qrcode.QrCodeUiState

class QrCodeViewModel : BaseViewModel() {

    val qrCodeRepository = RewardsRepository()

    val mutableUiState = MutableStateFlow(QrCodeUiState(null, null, null, null, null, 31))
    val uiState = mutableUiState

    fun fetchQrCode(cardNumber: String) {
        viewModelScope.launch { FetchQrCodeLambda(this@QrCodeViewModel, cardNumber)() }
    }

}
