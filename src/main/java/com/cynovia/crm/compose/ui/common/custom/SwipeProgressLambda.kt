/*
 * Turns each drag delta into new shared offset and progress values. Because isCompleted is never
 * reset here, the callback can fire only once.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Moves the thumb by the drag delta and fires onSwipeComplete once, when the track is filled.
internal class SwipeProgressLambda(
    private val arrowWidth: Float,
    private val onSwipeComplete: () -> Unit,
    private val offsetX: MutableFloatState,
    private val parentWidth: MutableIntState,
    private val swipeProgress: MutableFloatState,
    private val isCompleted: MutableState<Boolean>
) : (Float) -> Unit {
    override fun invoke(delta: Float) {
        // Keeps the thumb between 0 and parentWidth minus arrowWidth, for example 0..240 for a
        // width of 300 and an arrow of 60. coerceIn throws if parentWidth is smaller than
        // arrowWidth.
        offsetX.floatValue =
            (offsetX.floatValue + delta).coerceIn(0f, parentWidth.intValue - arrowWidth)
        // At the limit, (240 + 60) / 300 = 1, so progress reaches 1 only at the right end.
        swipeProgress.floatValue =
            (offsetX.floatValue + arrowWidth) / parentWidth.intValue
        if (!isCompleted.value && swipeProgress.floatValue >= 1f) {
            isCompleted.value = true
            onSwipeComplete()
        }
    }
}
