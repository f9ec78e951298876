package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composable

internal class RewardTitleCardContent() {
	/**
	 * Holds no state, so every invocation draws the same RewardTitleCard.
	 */
	@Composable
	operator fun invoke() {
		RewardTitleCard()
	}
}
