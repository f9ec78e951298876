
/*
 * Declares a composition local for MyRewardsViewModel that fails when read without a provider, and
 * an object that returns that same local.
 */
package com.cynovia.crm.compose.ui.screens.reward.provider

import androidx.compose.runtime.compositionLocalOf
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

val LocalRewardsViewModel = compositionLocalOf<MyRewardsViewModel> {
    error("No ViewModel provided")
}

object LocalRewardsViewModelHolder {
    val LocalRewardsViewModel get() = com.cynovia.crm.compose.ui.screens.reward.provider.LocalRewardsViewModel
}
