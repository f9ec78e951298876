/*
 * Draws a row of round dots in which one dot at a time is larger and drawn in the selected color.
 * The selection steps to the next dot every animationDuration milliseconds and wraps back to the
 * first. A coroutine started once with the composition advances a remembered index, and each
 * recomposition compares every dot's position with that index to choose its animated size and
 * color.
 */
package com.cynovia.crm.compose.ui.common.progressbar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import theme.ThemeColors

@Composable
fun HorizontalDottedProgress(
    modifier: Modifier = Modifier,
    dotCount: Int = 3,
    animationDuration: Int = 250,
    dotRadius: Dp = 5.dp,
    bounceRadius: Dp = 8.dp,
    spaceBetween: Dp = 18.dp,
    selectedColor: Color = ThemeColors.active,
    unselectedColor : Color = ThemeColors.inactive
) {
    // The index is kept across recompositions and starts at 0, so the first dot is highlighted as
    // soon as the row appears.
    val currentDot = remember { mutableIntStateOf(0) }

    // Advances the highlighted dot once per animation period, wrapping around
    LaunchedEffect(key1 = Unit) {
        // Waiting before the first step keeps dot 0 selected for a full period, just like every
        // later dot.
        delay(timeMillis = animationDuration.toLong())
        while (true) {
            // The modulo wraps the index, so with the default dotCount of 3 it cycles 0, 1, 2, 0.
            currentDot.intValue = (currentDot.intValue + 1) % dotCount
            delay(timeMillis = animationDuration.toLong())
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(space = spaceBetween),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(times = dotCount) {
            val selected = it == currentDot.intValue

            // The size change runs for the same duration as one step, so a dot finishes growing
            // just as the selection moves on and it starts shrinking.
            val dotSize by animateDpAsState(
                targetValue = if (selected) bounceRadius else dotRadius,
                animationSpec = tween(animationDuration)
            )

            Box(
                modifier = Modifier
                    .size(dotSize * 2)
                    .clip(CircleShape)
                    .background(if (selected) selectedColor else unselectedColor)
            )
        }
    }
}
