/*
 * Opens a full-screen dialog that lists offers from a MyRewardsViewModel, with a close button
 * above the list. ViewAllOffersDialog obtains the view model, starts loading regular and then
 * partner offers, and hands the same instance to the content both as a parameter and through
 * LocalRewardsViewModel, so nested offer composables can reach it without passing it down. The
 * dismiss request, the close button and the offers UI's updateHiddenState all call onDismiss.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.offers.OffersComposeUi
import com.cynovia.crm.compose.ui.screens.reward.provider.LocalRewardsViewModel
import theme.ThemeColors

@Composable
fun ViewAllOffersDialog(onDismiss: () -> Unit) {
    // viewModel() returns the instance kept by the nearest ViewModelStoreOwner, so recomposition
    // reuses it instead of creating a new one.
    val myRewardsViewModel: MyRewardsViewModel = viewModel()
    // This view model is the dialog's own: it lists the cached offers and the saved partner coupons.
    LaunchedEffect(myRewardsViewModel) {
        // Because the effect is keyed on the view model, it runs once per instance rather than on
        // every recomposition, and it is cancelled when the dialog leaves composition. The two
        // loads start in this order.
        myRewardsViewModel.loadRegularOffers()
        myRewardsViewModel.loadPartnerOffers()
    }
    // Setting usePlatformDefaultWidth to false removes the platform's width cap, so the
    // fillMaxSize content below spans the whole screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        ViewAllOffersDialogContent(myRewardsViewModel, onDismiss)
    }
}

@Composable
private fun ViewAllOffersDialogContent(myRewardsViewModel: MyRewardsViewModel, onDismiss: () -> Unit) {
    CompositionLocalProvider(LocalRewardsViewModel provides myRewardsViewModel) {
        // System bar insets are applied as padding here, which keeps the dialog's content clear of
        // the status and navigation bars.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(WindowInsets.systemBars.asPaddingValues()),
            containerColor = ThemeColors.screenBackground
        ) { padding ->
            // More bottom spacing from API 35 on
            val bottomPadding = if (Build.VERSION.SDK_INT >= 35) 60.dp else 20.dp
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, end = 16.dp, bottom = bottomPadding)
                    .background(ThemeColors.screenBackground)
            ) {
                // Arrangement.End pushes the close button to the trailing edge of the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 3.dp),
                    horizontalArrangement = Arrangement.End
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                }
                // Passing onDismiss as updateHiddenState lets the offers UI close the whole
                // dialog.
                OffersComposeUi(myRewardsViewModel, updateHiddenState = onDismiss) {
                }
            }
        }
    }
}
