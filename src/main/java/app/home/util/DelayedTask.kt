package app.home.util

import android.content.Intent
import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.measurement.internal.a_2
import com.cynovia.crm.common.views.fragments.ProfileFragment
import kotlin.jvm.internal.Ref
import app.loyalty.ProfileDeeplinkHandler

/**
 * type decides how state, target and extra are cast; a wrong pairing throws ClassCastException.
 */
class DelayedTask(
    val count: Int,
    val type: Int,
    val state: Any,
    val target: Any,
    val extra: Any
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val service = state as a_2
                val log = target as ServiceLog
                val intent = extra as Intent
                val host = service.d as WakefulService
                // Logging and completing the wakeful intent happen only when finishStart accepts
                // this start id.
                if (host.finishStart(count)) {
                    log.channel.logValue(count, "Local AppMeasurementService processed last upload request. StartId")
                    service.i().channel.log("Completed wakeful intent.")
                    host.completeWakefulIntent(intent)
                }
            }
            1 -> {
                val ref = state as Ref.IntRef
                val element = ref.element
                // Steps progress from the current value up to count inclusive, one step per run;
                // from 0 to 100 that is 101 steps about 5 ms apart.
                if (element <= count) {
                    ((target as ProfileDeeplinkHandler).binding.label as ProgressBar).setProgress(element)
                    // Incremented before reposting so the next run shows the next value.
                    ref.element += 1
                    (extra as Handler).postDelayed(this, 5L)
                } else {
                    (extra as Handler).removeCallbacks(this)
                }
            }
            else -> {
                val ref = state as Ref.IntRef
                val element = ref.element
                // Same stepping as above, every 3 ms, with the percentage text shown next to the
                // bar.
                if (element <= count) {
                    val fragment = target as ProfileFragment
                    (fragment.binding.iconView as ProgressBar).setProgress(element)
                    (fragment.binding.subtitleView as TextView).setText("${ref.element}%")
                    ref.element += 1
                    (extra as Handler).postDelayed(this, 3L)
                } else {
                    (extra as Handler).removeCallbacks(this)
                }
            }
        }
    }
}
