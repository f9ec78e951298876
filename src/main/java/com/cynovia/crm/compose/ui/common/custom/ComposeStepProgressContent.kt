/*
 * Holds a step bar's arguments and, when invoked inside composition, passes them unchanged to
 * ComposeStepProgress.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Recomposes ComposeStepProgress with the captured arguments.
internal class ComposeStepProgressContent(
    private val completed: Int,
    private val total: Int,
    private val modifier: Modifier,
    private val completedColor: Color,
    private val defaultColor: Color,
    private val borderColor: Color
) {
    @Composable operator fun invoke() {
        ComposeStepProgress(completed = completed, total = total, modifier = modifier, completedColor = completedColor, defaultColor = defaultColor, borderColor = borderColor)
    }
}
