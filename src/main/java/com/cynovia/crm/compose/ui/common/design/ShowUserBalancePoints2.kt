package com.cynovia.crm.compose.ui.common.design

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

// Re-runs the balance header for the captured view model on recomposition.
internal class ShowUserBalancePoints2(
    private val viewModel: MyRewardsViewModel,
) {
    /**
     * The view model is fixed when this object is created, so every call renders the same one.
     */
    @Composable
    operator fun invoke() {
        ShowUserBalancePoints(viewModel)
    }
}
