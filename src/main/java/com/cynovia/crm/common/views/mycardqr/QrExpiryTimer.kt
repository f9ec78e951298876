package com.cynovia.crm.common.views.mycardqr

import android.os.CountDownTimer
import java.util.Locale

/** Counts the QR code's life down each second as hh:mm:ss, then shows the expired state. */
class QrExpiryTimer(val activity: QRCodeActivity, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        activity.binding.qrTimerView.timer.text = String.format(
            Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
        )
    }

    override fun onFinish() {
        activity.showExpiredState()
    }
}
