/*
 * Captures the modifier, image, label, click handler and content for one CommonLayout call, and
 * forwards them unchanged each time it is invoked, so the call can be stored as a composable
 * lambda.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Re-runs CommonLayout when its recompose scope is invalidated.
internal class CommonLayoutRecomposeBlock(
    private val modifier: Modifier,
    private val img: String,
    private val label: String,
    private val onClick: () -> Unit,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CommonLayout(modifier, img, label, onClick, content)
    }
}
