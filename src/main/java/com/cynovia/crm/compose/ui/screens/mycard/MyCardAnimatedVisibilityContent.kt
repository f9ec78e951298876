/*
 * Wraps the card title as a composable callable object that draws MyCardTitle from the view model
 * held since construction.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

// Content of the AnimatedVisibility block: shows the card title.
internal class MyCardAnimatedVisibilityContent(
    private val myCardViewModel: MyCardViewModel
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        val myCardViewModel: MyCardViewModel = myCardViewModel
        MyCardTitle(viewmodel = myCardViewModel)
    }
}
