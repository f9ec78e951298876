/*
 * Shows the badges list and passes it an arrow layout as its content slot; the layout is driven by
 * the pull offset, the refresh flag and the rotation angle. While showButton is true, a centred
 * back-to-top button is drawn over the list, and clicking it clears that same flag.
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
import androidx.compose.ui.unit.dp
import com.cynovia.crm.compose.ui.common.func.BackToTop
import com.cynovia.crm.compose.ui.screens.reward.badge.BadgesComposeUi
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun RewardsBadgeSection(
    viewModel: MyRewardsViewModel,
    listState: LazyListState,
    pullOffset: Float,
    isRefreshing: MutableState<Boolean>,
    rotationAngle: State<Float>,
    showButton: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
) {
    // The raw Float becomes dp here, so 40f becomes 40.dp. The state values are read inside the
    // content lambda, not at the call site.
    BadgesComposeUi(viewModel = viewModel, listState = listState, content = {
        ArrowLayout(pullOffset.dp, isRefreshing.value, rotationAngle.value)
    })
    if (showButton.value) {
        // The lambda is keyed on the showButton state object, so it survives recompositions.
        // Setting the flag to false removes this whole branch on the next composition.
        val onBackToTopDismiss = remember(showButton) {
            { showButton.value = false }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The button gets the list's own state and scope, plus the dismiss handler.
            BackToTop(
                listState,
                coroutineScope,
                onClick = onBackToTopDismiss
            )
        }
    }
}
