/*
 * Builds the rewards screen's top-level composable: a Scaffold that fills the window, is inset by
 * the system bars, and hands its body to RewardComposeLambda1.content.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * For rewards screen
 *
 */
object RewardComposeLambda2 {

    /**
     * Order matters: fillMaxSize claims the whole window first, then windowInsetsPadding shrinks
     * that area by the system bar sizes.
     */
    val content: @Composable () -> Unit = {
         Scaffold(
             modifier = Modifier
                 .fillMaxSize()
                 .windowInsetsPadding(WindowInsets.Companion.systemBars),
                content = RewardComposeLambda1.content
            )
    }
}
