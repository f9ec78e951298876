/*
 * Suspend callback, shaped to receive a CoroutineScope, that asks the rewards view model to load
 * badges and targets.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import kotlinx.coroutines.CoroutineScope

class BadgesComposeUiEffect(private val viewModel: MyRewardsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadBadgesAndTargets()
    }

}
