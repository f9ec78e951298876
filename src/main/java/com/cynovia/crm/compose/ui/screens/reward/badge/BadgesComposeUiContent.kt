/*
 * Captures the rewards view model, the list scroll state and the header content, so that invoking
 * this object inside composition passes all three unchanged to BadgesComposeUi.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

class BadgesComposeUiContent(private val viewModel: MyRewardsViewModel,
                             private val listState: LazyListState,
                             private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        BadgesComposeUi(viewModel, listState, content)
    }

}
