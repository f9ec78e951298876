package com.cynovia.crm.compose.ui.screens.qrcode

import com.cynovia.crm.common.repositories.RewardsRepository
import com.cynovia.crm.common.view_models.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import qrcode.QrCodeUiState

class QrCodeViewModel : BaseViewModel() {

    val qrCodeRepository = RewardsRepository()

    val mutableUiState = MutableStateFlow(QrCodeUiState())
    /**
     * This is the same MutableStateFlow, not a read-only view, so either name can write it.
     */
    val uiState = mutableUiState


}
