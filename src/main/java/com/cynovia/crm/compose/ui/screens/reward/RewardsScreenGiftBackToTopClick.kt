/*
 * Click handler for the gift catalogue back-to-top action: logs an analytics event, then hides the
 * button through its shared state.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.MutableState
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker

internal class RewardsScreenGiftBackToTopClick(private val showButton: MutableState<Boolean>) : () -> Unit {
	override fun invoke() {
		FirebaseTracker.getInstance()
			.logEvent(FirebaseEvent.GiftCatalogBackToTopClick)
		// Writing the MutableState recomposes every reader of it.
		showButton.value = false
	}
}
