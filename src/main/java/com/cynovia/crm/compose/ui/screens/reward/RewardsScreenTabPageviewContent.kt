package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.internal.measurement.V2_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.compose.ui.enums.Tabs
import java.util.HashMap

internal class RewardsScreenTabPageviewContent(
	private val pullOffset: Float,
	private val selectedTab: State<Tabs>,
	private val isRefreshing: MutableState<Boolean>,
	private val rotationAngle: State<Float>,
) : Function2<Composer, Int, Unit> {
	/**
	 * Runs on every invocation, including recompositions, so each one logs another pageview for
	 * the current tab.
	 */
	override fun invoke(p1: Composer, p2: Int) {
		HashMap<String, String>().apply {
			// One entry, keyed by V2_2.f on the event with 0 and holding the tab's analyticsName.
			put(
				V2_2.f(FirebaseEvent.GiftCatalogPageview, 0),
				selectedTab.value.analyticsName()
			)
		}.also {
			FirebaseTracker.getInstance()
				.logEvent(FirebaseEvent.GiftCatalogPageview, it)
		}
		arrowLayout(pullOffset, isRefreshing.value, rotationAngle.value)
	}
}
