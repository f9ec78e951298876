package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel

@Composable
fun ViewAllOffersDialog(onDismiss: () -> Unit) {
    val viewModel: MyRewardsViewModel = viewModel()
    // With usePlatformDefaultWidth off, the dialog content sets its own width instead of the
    // platform dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ViewAllOffersDialogContent(viewModel, onDismiss)
    }
}
