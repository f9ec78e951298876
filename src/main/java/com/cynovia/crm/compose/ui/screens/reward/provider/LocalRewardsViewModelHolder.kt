package com.cynovia.crm.compose.ui.screens.reward.provider

import androidx.compose.runtime.compositionLocalOf

object LocalRewardsViewModelHolder {
    /**
     * Reading this local without a provider above it throws at composition time.
     */
    val LocalRewardsViewModel = compositionLocalOf<RewardsViewModel> {
        error("No ViewModel provided")
    }
}
