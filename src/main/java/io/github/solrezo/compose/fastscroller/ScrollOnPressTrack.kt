/*
 * Turns a press on a scrollbar track into scrolling. For each gesture, the position along the
 * scroll axis is stored in the shared scroller, and a scroll job is launched when directionFor
 * gives a nonzero direction. The position is then updated while the pointer stays down, and the
 * job and state are cleared on release.
 */
package io.github.solrezo.compose.fastscroller

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalDragOrCancellation
import androidx.compose.foundation.gestures.awaitVerticalDragOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlinx.coroutines.launch

private suspend fun AwaitPointerEventScope.detectScrollViaTrackGestures(
    scroller: TrackPressScroller,
    isVertical: Boolean
) {
    val down = awaitFirstDown()
    var event: PointerInputChange? = down
    var position = if (isVertical) down.position.y else down.position.x
    scroller.dragOffset = position
    scroller.scrollDirection = scroller.directionFor(position)

    // Cancelling any earlier job first keeps at most one scroll job running.
    if (scroller.scrollDirection != 0) {
        scroller.scrollJob?.cancel()
        scroller.scrollJob = scroller.scope.launch { scroller.startScrolling() }
    }

    do {
        event =
            if (isVertical) awaitVerticalDragOrCancellation(down.id) else awaitHorizontalDragOrCancellation(down.id)
        // Null means the drag ended or was cancelled, so scrolling stops.
        if (event == null) break

        if (event.pressed) {
            position = if (isVertical) event.position.y else event.position.x
            scroller.dragOffset = position
        } else {
            break
        }
    } while (true)

    // Every exit path reaches this reset; a null dragOffset marks that no press is active.
    scroller.scrollJob?.cancel()
    scroller.scrollDirection = 0
    scroller.dragOffset = null
}

internal suspend fun PointerInputScope.scrollOnPressTrackGestures(
    scroller: TrackPressScroller,
    isVertical: Boolean
) {
    awaitEachGesture {
        detectScrollViaTrackGestures(scroller, isVertical)
    }
}
