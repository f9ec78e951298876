/*
 * Draws an animated row of dots. A coroutine started once runs HorizontalDottedProgressAnimation,
 * which shares this function's Animatable and activeIndex state. HorizontalDottedProgressCanvas
 * builds the Canvas draw lambda from the pixel sizes, the two theme colors and that same
 * activeIndex holder.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun HorizontalDottedProgress(
    modifier: Modifier = Modifier,
    dotSize: Dp = 5.dp,
    height: Dp = 8.dp,
    spaceBetweenDots: Dp = 18.dp,
    dotCount: Int = 3,
    durationMillis: Int = 250,
) {
    val animValue = remember { Animatable(0f) }
    val activeIndex = remember { mutableIntStateOf(0) }

    // Keyed on Unit, the effect starts once when the composable enters composition and is
    // cancelled when it leaves. Later changes to durationMillis or dotCount do not restart it.
    LaunchedEffect(Unit) {
        HorizontalDottedProgressAnimation(durationMillis, activeIndex, dotCount, animValue)
    }

    val activeColor = MaterialTheme.colorScheme.onBackground
    val inactiveColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f)

    val heightPx = with(LocalDensity.current) { height.toPx() }
    val dotSizePx = with(LocalDensity.current) { dotSize.toPx() }
    val spaceBetweenPx = with(LocalDensity.current) { spaceBetweenDots.toPx() }

    // The canvas is 2.2 times the given height, so the default 8dp gives 17.6dp.
    val outerModifier = modifier
        .fillMaxWidth()
        .height(height * 2.2f)

    // The key is the activeIndex state holder, not its value, so a change of index alone does not
    // recreate the draw lambda.
    Canvas(
        modifier = outerModifier,
        onDraw = remember(
            dotCount,
            spaceBetweenPx,
            activeIndex,
            heightPx,
            dotSizePx,
            activeColor,
            inactiveColor
        ) {
            HorizontalDottedProgressCanvas(
                dotCount,
                spaceBetweenPx,
                activeIndex,
                heightPx,
                dotSizePx,
                activeColor,
                inactiveColor
            )
        }
    )
}
