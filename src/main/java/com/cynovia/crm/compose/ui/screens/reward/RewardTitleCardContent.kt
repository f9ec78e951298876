package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composable

internal class RewardTitleCardContent() : @Composable () -> Unit {
	/**
	 * Holds no state, so every invocation draws the same RewardTitleCard.
	 */
	@Composable
	override operator fun invoke() {
		RewardTitleCard()
	}
}
