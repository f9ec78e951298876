/*
 * Draws the BackToTop button from a shared showButton state. Because showButton is read during
 * composition, any write to it recomposes this content, which adds or removes the button.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cynovia.crm.compose.ui.common.func.BackToTop
import kotlinx.coroutines.CoroutineScope

// Shows the back-to-top button while showButton is set; hides it once scrolling completes.
internal class MyCardScrollTopButtonContent(
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val showButton: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        if (showButton.value) {
            val listState: LazyListState = listState
            val coroutineScope: CoroutineScope = coroutineScope
            // The click handler clears showButton, so the next recomposition removes the button;
            // BackToTop receives the list state and scope it needs to scroll.
            BackToTop(
                listState = listState,
                coroutineScope = coroutineScope,
                onClick = { showButton.value = false }
            )
        }
    }
}
