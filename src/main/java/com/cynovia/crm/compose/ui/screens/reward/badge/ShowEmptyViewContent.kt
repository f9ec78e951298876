/*
 * Stateless wrapper whose composable invocation renders ShowEmptyView with no arguments.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.runtime.Composable

class ShowEmptyViewContent {
    @Composable
    operator fun invoke() {
        ShowEmptyView()
    }

}
