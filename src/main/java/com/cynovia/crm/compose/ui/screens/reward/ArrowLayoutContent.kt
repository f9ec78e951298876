/*
 * Wraps three plain values in an object that can be passed wherever a @Composable () -> Unit is
 * expected.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Calls ArrowLayout with values fixed at construction.
 */
internal class ArrowLayoutContent(
	private val pullOffset: Float,
	private val isRefreshing: Boolean,
	private val rotationAngle: Float,
) : @Composable () -> Unit {
	@Composable
	override operator fun invoke() {
		// The Float offset is read as dp, so 24f draws as 24.dp.
		ArrowLayout(pullOffset.dp, isRefreshing, rotationAngle)
	}
}
