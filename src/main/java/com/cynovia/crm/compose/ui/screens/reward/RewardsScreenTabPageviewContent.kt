package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.compose.ui.enums.Tabs
import java.util.HashMap

/**
 * Catalogue list header: logs a pageview for the current tab, then draws the pull arrow.
 */
@Composable
internal fun RewardsCatalogueContent(
	pullOffset: Float,
	selectedTab: State<Tabs>,
	isRefreshing: MutableState<Boolean>,
	arrowsRotationAngle: State<Float>,
) {
	// Keyed on the tab, so each tab shown logs one pageview rather than one per recomposition.
	LaunchedEffect(selectedTab.value) {
		HashMap<String, String>().apply {
			// One entry, keyed by the event's first parameter key and holding the tab's analyticsName.
			put(
				FirebaseEvent.GiftCatalogPageview.paramKeys[0],
				selectedTab.value.analyticsName()
			)
		}.also {
			FirebaseTracker.getInstance()
				.logEvent(FirebaseEvent.GiftCatalogPageview, it)
		}
	}
	ArrowLayout(pullOffset.dp, isRefreshing.value, arrowsRotationAngle.value)
}
