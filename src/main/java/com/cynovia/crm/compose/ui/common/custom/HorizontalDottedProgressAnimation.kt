/*
 * Loops forever: it waits one period, then advances the shared dotIndex, wrapping to 0 after the
 * last dot. It stops only when its coroutine is cancelled.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

// Moves the highlighted dot to the next one after every animationDuration milliseconds, forever.
internal suspend fun HorizontalDottedProgressAnimation(
    animationDuration: Int,
    dotIndex: MutableIntState,
    dotCount: Int,
    currentDot: Animatable<Float, AnimationVector1D>
) {
    delay(timeMillis = (animationDuration.toLong()))
    while (true) {
        // With dotCount 3, index 2 becomes 0; snapTo then jumps there without animating.
        dotIndex.intValue = ((dotIndex.intValue + 1) % dotCount)
        currentDot.snapTo(targetValue = (dotIndex.intValue.toFloat()))
        delay(timeMillis = (animationDuration.toLong()))
    }
}
