/*
 * Lays out dotCount circles in a row, centred both ways. It reads dotIndex while drawing, so the
 * dot chosen by HorizontalDottedProgressAnimation gets bounceRadiusPx and colorSelected.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws the dots centred in the canvas; the current dot is larger and uses the selected colour.
internal class HorizontalDottedProgressCanvas(
    private val dotCount: Int,
    private val spacePx: Float,
    private val dotIndex: MutableIntState,
    private val bounceRadiusPx: Float,
    private val normalRadiusPx: Float,
    private val colorSelected: Color,
    private val colorUnselected: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        val totalWidth = (dotCount - 1) * spacePx
        // totalWidth spans the first centre to the last centre. For example, width 100 with 3 dots
        // and spacing 20 gives startX 30 and centres at 30, 50 and 70.
        val startX = (scope.size.width - totalWidth) / 2
        val centerY = scope.size.height / 2
        for (i in 0..<dotCount) {
            val radius = if (i == dotIndex.intValue) bounceRadiusPx else normalRadiusPx
            scope.drawCircle(color = if (i == dotIndex.intValue) colorSelected else colorUnselected, radius = radius, center = Offset(x = (startX + i * spacePx), y = centerY))
        }
    }
}
