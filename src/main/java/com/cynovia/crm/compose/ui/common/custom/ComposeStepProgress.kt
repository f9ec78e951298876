package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import theme.ThemeColors

/**
 * Draws a step indicator on a Canvas: total segments, of which the first completed are filled with
 * completedColor, each with a 1 dp border.
 */
@Composable
fun ComposeStepProgress(
    completed: Int,
    total: Int,
    modifier: Modifier = Modifier,
    completedColor: Color = ThemeColors.activeStepColor,
    defaultColor: Color = ThemeColors.inactiveStepColor,
    borderColor: Color = ThemeColors.stepBorderColor
) {
    // A 1 dp border is converted with the current density, so a density change rebuilds the draw
    // lambda.
    val borderWidth = with(LocalDensity.current) { 1.dp.toPx() }

    // The draw lambda is rebuilt only when one of its inputs changed.
    Canvas(
        modifier = modifier,
        onDraw = remember(completed, borderWidth, total, completedColor, defaultColor, borderColor) {
            ComposeStepProgressCanvas(total, borderWidth, completed, completedColor, defaultColor, borderColor)
        }
    )
}
