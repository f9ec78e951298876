/*
 * Draws the offers tab: the offers list with the pull-to-refresh arrow in its trailing slot, plus
 * a centered back-to-top button while showButton is true. The button's handler logs an analytics
 * event, hides the button and sets the view model's redeem-now flag. listState and coroutineScope
 * are handed on to BackToTop.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import androidx.compose.ui.unit.Dp
import com.cynovia.crm.compose.ui.common.func.BackToTop
import com.cynovia.crm.compose.ui.screens.reward.offers.OffersComposeUi
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun OffersContent(
	pullOffset: Dp,
	listState: LazyListState,
	isRefreshing: MutableState<Boolean>,
	showButton: MutableState<Boolean>,
	refreshView: State<Int>,
	rotationAngle: Float,
	viewModel: MyRewardsViewModel,
	coroutineScope: CoroutineScope,
) {
	// refreshView is read during composition, so a change to its value recomposes this call with
	// the new number.
	OffersComposeUi(
		viewModel,
		listState,
		refreshView.value
	) {
		// The arrow follows the pull offset, the refreshing flag and the rotation.
		ArrowLayout(pullOffset, isRefreshing.value, rotationAngle)
	}

	// The flag is read here, so the button appears or disappears whenever showButton changes.
	if (showButton.value) {
		Box(
			modifier = Modifier.fillMaxWidth(),
			contentAlignment = Alignment.Center
		) {
			BackToTop(listState, coroutineScope) {
				FirebaseTracker.getInstance()
					.logEvent(FirebaseEvent.OfferTabBackToTopClick)
				showButton.value = false
				viewModel.isRedeemNowFlow.value = true
			}
		}
	}
}
