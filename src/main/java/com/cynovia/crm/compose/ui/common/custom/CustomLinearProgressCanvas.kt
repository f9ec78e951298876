/*
 * Turns a 0–100 progress value into a clamped fraction. It draws the filled part as one horizontal
 * line, as thick as the canvas is tall, in the theme's progress colour. Nothing is drawn at zero.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

// Draws the filled part of the bar as a round-capped line; progress is a percentage.
internal class CustomLinearProgressCanvas(private val progress: Float) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val progressBarWidth = scope.size.width
        val progressBarHeight = scope.size.height
        val clampedProgress = ((progress / 100f).coerceIn(minimumValue = 0f, maximumValue = 1f))
        val progressWidth = progressBarWidth * clampedProgress
        // For width 200, height 10 and progress 50, the fill is 100 and the line ends at 95. The
        // round cap adds 5, so the visible fill reaches 100. A smaller fill still draws at least
        // one height.
        val radius = progressBarHeight.coerceAtLeast(minimumValue = progressWidth)
        if (clampedProgress > 0f) {
            scope.drawLine(color = ThemeColors.progressColor, start = Offset(x = 0f, y = progressBarHeight / 2), end = Offset(x = (radius - progressBarHeight / 2), y = progressBarHeight / 2), strokeWidth = progressBarHeight, cap = StrokeCap.Companion.Round)
        }
    }
}
