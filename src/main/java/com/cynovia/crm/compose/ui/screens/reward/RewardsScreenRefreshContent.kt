package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.compose.ui.common.func.backToTop
import com.cynovia.crm.compose.ui.screens.reward.offers.OffersComposeUi
import kotlinx.coroutines.CoroutineScope

/**
 * Offers tab body: the offers list with the arrow in its slot, then a centred back-to-top button
 * while showButton is true.
 */
private class RewardsScreenRefreshContent(
	private val pullOffset: Float,
	private val listState: LazyListState,
	private val isRefreshing: MutableState<Boolean>,
	private val showButton: MutableState<Boolean>,
	private val refreshView: State<Int>,
	private val rotationAngle: State<Float>,
	private val viewModel: MyRewardsViewModel,
	private val coroutineScope: CoroutineScope,
) : Function2<Composer, Int, Unit> {
	override fun invoke(p1: Composer, p2: Int) {
		OffersComposeUi(
			viewModel,
			listState,
			refreshView.value
		) {
			// pullOffset is a fixed Float, while the other two values are read from State here, so
			// only they can change without rebuilding this object.
			arrowLayout(pullOffset, isRefreshing.value, rotationAngle.value)
		}

		if (showButton.value) {
			Box(
				modifier = Modifier.fillMaxWidth(),
				contentAlignment = Alignment.Center
			) {
				backToTop(listState, coroutineScope) {
					FirebaseTracker.getInstance()
						.logEvent(FirebaseEvent.OfferTabBackToTopClick)
					showButton.setStateValue(false)
					// Unlike the gift catalogue handler, this click also sets isRedeemNowFlow to
					// true on the view model.
					viewModel.isRedeemNowFlow.setValue(true)
				}
			}
		}
	}
}
