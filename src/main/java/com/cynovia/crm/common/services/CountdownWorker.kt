package com.cynovia.crm.common.services

import android.content.Context
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cynovia.crm.common.views.ota.ConfirmFuelSelectionFragment
import com.cynovia.crm.common.views.ota.OtaCallback

/**
 * Session countdown of the pay-at-pump screens (tags "countdown_timer" and
 * "fuel_countdown_timer"). It counts elapsedTime seconds down on the device's monotonic clock. When
 * dialogTime seconds are left it posts true to dialogDue, then posts the seconds left each second to
 * the confirm screen's sessionExpiredData; at zero it posts true to timedOut. The fuel countdown (isFromFueling) posts
 * neither flag. Cancelling the work stops the count.
 */
class CountdownWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        /** The confirm screen that started the session countdown. */
        @JvmField var owner: Fragment? = null
        /** The fuelling screen that started the fuel countdown. */
        @JvmField var callback: OtaCallback? = null
        @JvmField val dialogDue = MutableLiveData<Boolean>()
        @JvmField val timedOut = MutableLiveData<Boolean>()
    }

    override fun doWork(): Result {
        val elapsedTime = inputData.getLong("elapsedTime", 120L)
        val dialogTime = inputData.getLong("dialogTime", 20L)
        val isFromFueling = inputData.getBoolean("isFromFueling", false)
        // The count follows the device's monotonic clock, checked ten times a second.
        val end = SystemClock.elapsedRealtime() + elapsedTime * 1000L
        var shown = elapsedTime + 1
        var dialogPosted = false
        while (true) {
            if (isStopped) return Result.failure()
            val left = (end - SystemClock.elapsedRealtime() + 999L) / 1000L
            if (left <= 0) break
            if (left <= dialogTime && !isFromFueling && left < shown) {
                if (!dialogPosted) dialogDue.postValue(true)
                dialogPosted = true
                (owner as? ConfirmFuelSelectionFragment)?.otaPaymentViewModel
                    ?.sessionExpiredData?.postValue(left.toString())
            }
            shown = left
            try {
                Thread.sleep(100L)
            } catch (e: InterruptedException) {
                return Result.failure()
            }
        }
        if (!isFromFueling) timedOut.postValue(true)
        return Result.success()
    }
}
