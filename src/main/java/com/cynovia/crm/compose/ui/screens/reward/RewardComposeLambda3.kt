/*
 * Supplies the body for an AnimatedVisibility, composing only RewardTitleCard inside the
 * animation's scope.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Content shown inside AnimatedVisibility.
 */
object RewardComposeLambda3 {

    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        RewardTitleCard()
    }
}
