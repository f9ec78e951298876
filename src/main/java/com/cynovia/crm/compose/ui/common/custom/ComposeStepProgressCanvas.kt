/*
 * Splits the canvas width into equal slots, one per step, and paints each slot as a rounded
 * rectangle that is first filled and then outlined. Steps whose index is below completed get
 * completedColor and the rest get defaultColor.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

// Draws one filled, bordered segment per step, with 10px gaps between segments.
internal class ComposeStepProgressCanvas(
    private val total: Int,
    private val borderWidth: Float,
    private val completed: Int,
    private val completedColor: Color,
    private val defaultColor: Color,
    private val borderColor: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        // Slot width after removing the 10px gaps; for example, width 340 with total 4 gives (340
        // - 30) / 4 = 77.5.
        val singleProgressBarWidth = ((scope.size.width) - (10f * (total - 1))) / total
        var progressBarStartPoint = borderWidth
        for (index in 0..<total) {
            // Each rectangle is inset by borderWidth on every side so the stroke stays inside its
            // slot. The fill is drawn first so the border paints over it.
            scope.drawRoundRect(color = (if (index < completed) completedColor else defaultColor), topLeft = Offset(progressBarStartPoint, borderWidth), size = Size(width = singleProgressBarWidth - (2 * borderWidth), height = scope.size.height - (2 * borderWidth)), cornerRadius = CornerRadius(x = 15f, y = 15f))
            scope.drawRoundRect(color = borderColor, topLeft = Offset(progressBarStartPoint, borderWidth), size = Size(width = singleProgressBarWidth - (2 * borderWidth), height = scope.size.height - (2 * borderWidth)), cornerRadius = CornerRadius(x = 15f, y = 15f), style = (Stroke(width = borderWidth)))
            progressBarStartPoint += (singleProgressBarWidth + 10f)
        }
    }
}
