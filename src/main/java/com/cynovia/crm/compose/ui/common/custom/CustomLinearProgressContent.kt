/*
 * Keeps height and paddings as plain floats and converts them to dp only when invoked. Each
 * padding maps to the matching margin of CustomLinearProgress.
 */
package com.cynovia.crm.compose.ui.common.custom

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

// Recomposes CustomLinearProgress with the captured arguments.
internal class CustomLinearProgressContent(
    private val progress: Float,
    private val height: Float,
    private val startPadding: Float,
    private val endPadding: Float,
    private val topPadding: Float,
    private val bottomPadding: Float
) {
    @Composable operator fun invoke() {
        CustomLinearProgress(progress = progress, height = height.dp, marginStart = startPadding.dp, marginEnd = endPadding.dp, marginTop = topPadding.dp, marginBottom = bottomPadding.dp)
    }
}
