package com.cynovia.crm.common.views.mycardqr

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/** ZXing's QR code writer as the view-based QR screen calls it; kind 1 is the QR code writer. */
class QrCodeEncoder(val kind: Int) {
    fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hints: Map<EncodeHintType, *>
    ): BitMatrix = QRCodeWriter().encode(contents, format, width, height, hints)
}
