package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Scaffold content of the rewards screen.
 */
object RewardComposeLambda1 {

    /**
     * Receives the Scaffold's inner padding and passes it unchanged to RewardsScreen.
     */
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        RewardsScreen(padding)
    }
}
