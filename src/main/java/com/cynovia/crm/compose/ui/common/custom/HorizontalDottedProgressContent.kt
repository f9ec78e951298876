/*
 * Passes its floats to HorizontalDottedProgress as dp when invoked. dotRadius becomes dotSize and
 * bounceDotRadius becomes height, while spaceBetween, dotCount and animationDuration keep their
 * roles.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Recomposes HorizontalDottedProgress with the captured arguments.
internal class HorizontalDottedProgressContent(
    private val modifier: Modifier,
    private val dotRadius: Float,
    private val bounceDotRadius: Float,
    private val spaceBetween: Float,
    private val dotCount: Int,
    private val animationDuration: Int
) {
    @Composable operator fun invoke() {
        HorizontalDottedProgress(modifier = modifier, dotSize = dotRadius.dp, height = bounceDotRadius.dp, spaceBetweenDots = spaceBetween.dp, dotCount = dotCount, durationMillis = animationDuration)
    }
}
