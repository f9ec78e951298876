/*
 * Touch listener that, on any touch event, sets a true flag on a target whose type depends on mode
 * (0 ExpandableViewHolder, 1 BooleanRef, 2 FilterRowViewHolder, otherwise FilterViewHolder) and
 * returns false so the view's click handling still runs.
 */
package app.help

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class TouchFlagListener(val target: Any, val mode: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> (target as ExpandableViewHolder).expanded = true
            1 -> (target as Ref.BooleanRef).element = true
            2 -> (target as FilterRowViewHolder).checked = true
            else -> (target as FilterViewHolder).checked = true
        }
        return false
    }
}
