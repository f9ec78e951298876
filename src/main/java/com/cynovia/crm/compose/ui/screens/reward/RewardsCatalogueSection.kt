/*
 * Shows the gift catalogue with RewardsCatalogueContent as its content slot, and overlays a
 * centred back-to-top button while showButton holds true. It mirrors the badge section, with two
 * differences: the tab and refresh states are handed down as state objects, and the click handler
 * is a separate class instance rather than an inline lambda.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynovia.crm.compose.ui.common.func.BackToTop
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.catalogue.CatalogueComposeUi
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun RewardsCatalogueSection(
    viewModel: MyRewardsViewModel,
    listState: LazyListState,
    pullOffset: Float,
    selectedTab: State<Tabs>,
    isRefreshing: MutableState<Boolean>,
    rotationAngle: State<Float>,
    showButton: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    // The states themselves are passed, not their current values, so RewardsCatalogueContent does
    // the reads and recomposes on its own when they change.
    CatalogueComposeUi(
        viewModel = viewModel,
        listState = listState,
        content = {
            RewardsCatalogueContent(
                pullOffset = pullOffset,
                selectedTab = selectedTab,
                isRefreshing = isRefreshing,
                arrowsRotationAngle = rotationAngle,
            )
        }
    )
    // When the flag turns false, the button and its remembered handler leave the composition.
    if (showButton.value) {
        // Keyed on the state object, so the same click handler is reused across recompositions.
        val onBackToTopDismiss = remember(showButton) {
            // The handler is built from the showButton state object itself, not from its current
            // value.
            RewardsScreenGiftBackToTopClick(showButton)
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The button shares the list's state and scope with the catalogue.
            BackToTop(
                listState,
                coroutineScope,
                onClick = onBackToTopDismiss
            )
        }
    }
}
