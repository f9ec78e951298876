package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composer

/**
 * Calls arrowLayout with values fixed at construction; neither invoke argument is used.
 */
internal class ArrowLayoutContent(
	private val pullOffset: Float,
	private val isRefreshing: Boolean,
	private val rotationAngle: Float,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
		arrowLayout(pullOffset, isRefreshing, rotationAngle)
	}
}
