/*
 * File-private composable function object that holds a MyCardViewModel and a FragmentActivity, and
 * each time it is invoked in composition it emits RewardSection with exactly those two references.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

private class RewardSectionRetry(
    private val viewModel: MyCardViewModel,
    private val activity: FragmentActivity,
) : @Composable () -> Unit {
    /**
     * Re-runs RewardSection with the viewModel and activity captured at creation.
     */
    @Composable
    override operator fun invoke() {
        // This call must run from a composable context.
        RewardSection(viewModel, activity)
    }
}
