package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composer

internal class RewardTitleCardContent() : Function2<Composer, Int, Unit> {
	/**
	 * Holds no state, so every invocation draws the same rewardTitleCard.
	 */
	override fun invoke(p1: Composer, p2: Int) {
		rewardTitleCard()
	}
}
