package com.cynovia.crm.compose.ui.screens.qrcode

/** State of the QR screen: fetching, shown, failed, or past its expiry time. */
enum class QrCodeEnum {
    LOADING,
    SUCCESS,
    ERROR,
    EXPIRED
}
