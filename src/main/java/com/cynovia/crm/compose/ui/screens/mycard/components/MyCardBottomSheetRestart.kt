/*
 * Private composable that only delegates to MyCardBottomSheet with the given dismiss callback.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable

@Composable
private fun MyCardBottomSheetRestart(onDismiss: () -> Unit) {
    MyCardBottomSheet(onDismiss)
}
