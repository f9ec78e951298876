/*
 * Counts a shared integer up to count, pushing each value into a progress bar and reposting itself
 * on the Handler until the value passes count. Type 1 updates a ProfileDeeplinkHandler bar every 5
 * ms; any other type also writes a percent label on a ProfileFragment every 3 ms.
 */
package app.home.util

import android.os.Handler
import android.widget.ProgressBar
import android.widget.TextView
import com.cynovia.crm.common.views.fragments.ProfileFragment
import kotlin.jvm.internal.Ref
import app.loyalty.ProfileDeeplinkHandler

class DelayedTask(
    val count: Int,
    val type: Int,
    val state: Any,
    val target: Any,
    val extra: Any
) : Runnable {
    override fun run() {
        when (type) {
            1 -> {
                val ref = state as Ref.IntRef
                val element = ref.element
                // With element starting at 0 and count 100, the bar shows 0 through 100, and the
                // 102nd run removes the callback instead of reposting.
                if (element <= count) {
                    ((target as ProfileDeeplinkHandler).binding.label as ProgressBar).setProgress(element)
                    ref.element += 1
                    (extra as Handler).postDelayed(this, 5L)
                } else {
                    (extra as Handler).removeCallbacks(this)
                }
            }
            else -> {
                val ref = state as Ref.IntRef
                val element = ref.element
                if (element <= count) {
                    val fragment = target as ProfileFragment
                    (fragment.binding.imageItem as ProgressBar).setProgress(element)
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
