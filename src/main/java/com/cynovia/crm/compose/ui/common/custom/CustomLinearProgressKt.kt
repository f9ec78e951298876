/*
 * Draws a full-width horizontal progress bar. A Box is sized by the given height and margins and
 * has a thin border with 8dp rounded corners. Inside it, a Canvas fills the Box and draws with the
 * lambda that CustomLinearProgressCanvas builds from progress.
 */
package com.cynovia.crm.compose.ui.common.custom

import theme.ThemeColors
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun CustomLinearProgress(
    progress: Float,
    height: Dp = 16.dp,
    marginStart: Dp = 0.dp,
    marginEnd: Dp = 0.dp,
    marginTop: Dp = 0.dp,
    marginBottom: Dp = 0.dp
) {
    val borderColor = ThemeColors.z
    val clampedProgress = progress

    // Padding comes before height, so the margins sit outside the bar. Clipping to the border's
    // shape keeps the canvas fill inside the rounded corners.
    val outerModifier = Modifier
        .fillMaxWidth()
        .padding(start = marginStart, end = marginEnd, top = marginTop, bottom = marginBottom)
        .height(height)
        .border(
            width = 0.5.dp,
            color = ThemeColors.t,
            shape = RoundedCornerShape(8.dp)
        )
        .clip(RoundedCornerShape(8.dp))

    Box(
        modifier = outerModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The draw lambda is remembered with progress as its key, so it is rebuilt only when
        // progress changes.
        Canvas(
            modifier = Modifier
                .matchParentSize()
                .background(ThemeColors.r),
            onDraw = remember(progress) { CustomLinearProgressCanvas(clampedProgress) }
        )
    }
}
