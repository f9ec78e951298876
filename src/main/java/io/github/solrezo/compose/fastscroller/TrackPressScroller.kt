package io.github.solrezo.compose.fastscroller

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Scrolls a page at a time towards a press on the scrollbar track, again and again while the press
 * stays on the same side of the thumb. scrollOnPressTrackGestures sets the press and runs the job.
 */
internal class TrackPressScroller(
    val scope: CoroutineScope,
    private val thumbBounds: () -> ClosedFloatingPointRange<Float>,
    private val scrollPage: suspend (direction: Int) -> Unit,
) {
    /** Where the track is pressed, on the scroll axis; null when it is not pressed. */
    var dragOffset: Float? = null

    /** -1 towards the start, 1 towards the end, 0 for no scrolling. */
    var scrollDirection = 0

    var scrollJob: Job? = null

    /** -1 for a position before the thumb, 1 after it, 0 on it. */
    fun directionFor(position: Float): Int {
        val bounds = thumbBounds()
        return when {
            position < bounds.start -> -1
            position > bounds.endInclusive -> 1
            else -> 0
        }
    }

    /** One page at once, then one every 100 ms after a 300 ms pause, until the press moves to the thumb or past it. */
    suspend fun startScrolling() {
        var pause = 300L
        while (true) {
            val offset = dragOffset ?: return
            if (directionFor(offset) != scrollDirection) return
            scrollPage(scrollDirection)
            delay(pause)
            pause = 100L
        }
    }
}
