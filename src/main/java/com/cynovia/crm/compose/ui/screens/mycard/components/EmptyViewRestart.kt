/*
 * Private composable that passes the view model and click callback straight to EmptyView,
 * unchanged.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

@Composable
private fun EmptyViewRestart(viewmodel: MyCardViewModel, onClick: () -> Unit) {
    EmptyView(viewmodel, onClick)
}
