/*
 * Lowers the shared seconds state by one each second while it stays positive, then calls
 * onExpired. A value that starts at zero or below expires at once.
 */
package com.cynovia.crm.compose.ui.screens.qrcode

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

// Extracted from QRCodeScreen.kt
class QRCodeTimerLambda3(
    private val onExpired: () -> Unit,
    private val remainingSeconds: MutableLongState
) {
    suspend operator fun invoke() {
        while (remainingSeconds.longValue > 0) {
            delay(1000L)
            remainingSeconds.longValue -= 1
        }

        onExpired()
    }
}
