package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynovia.crm.common.model.ApiResponse
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.common.CatalogueCardItem
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun ShowCatalogueItems(
    rewardList: List<RewardList?>,
    viewModel: MyRewardsViewModel,
){
    if (rewardList.isNotEmpty()) {
        rewardList.forEach { rewards ->
            if (rewards == null) return@forEach
            CatalogueCardItem(rewards, Tabs.CATALOGUE, viewModel)
        }
    }
}

@Composable
fun CatalogueComposeUi(
    viewModel: MyRewardsViewModel,
    listState: LazyListState,
    content: @Composable () -> Unit,
) {

    val error = viewModel.errorFlow.collectAsState().value
    val rewardSuccess = viewModel.selectedRewardFlow.collectAsState().value
    val rewards = viewModel.filteredRewardsState.collectAsState().value
    val isOfferSheetOpen = viewModel.isOfferSheetState.collectAsState().value
    val isLoading = viewModel.isLoadingState.collectAsState().value

    // Keyed on Unit, so both loads start once each time this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.getCatalogueItems(
        )
        viewModel.getOfferRewards(
        )
    }

    // Runs again only when the error value changes; null leaves the error display as it is.
    LaunchedEffect(error) {
        when (error) {
            null -> return@LaunchedEffect
            is ApiResponse.Error -> {
                viewModel.setErrorVisibility(
                    isError = true,
                    errorMessage = error.message,
                )
            }

            is ApiResponse.ErrorMessage -> {
                viewModel.setErrorVisibility(
                    isError = true,
                    errorMessage = error.error,
                )
            }

            else -> {}
        }
    }

    // Keyed on the result itself, so the same result value does not show the dialog again; null
    // means no redemption result yet.
    LaunchedEffect(rewardSuccess) {
        when (rewardSuccess) {
            null -> return@LaunchedEffect
            is ApiResponse.Success -> {
                viewModel.setDialogData(
                    EventDialog(
                        title = "",
                        description = "Voucher redeemed successfully.",
                        extraMessage = "You must pick-up the voucher in the nearest Northwind Pick Up Centre to top up your card.",
                        type = EventDialogStatus.SUCCESS,
                    ),
                )
                // The success dialog is set first and the sheet stays up for one second. If
                // rewardSuccess changes during that second, this effect is cancelled, and the
                // sheet and loading flag are left as they are.
                delay(1.seconds)
                viewModel.setBottomSheetVisibility(false)
                viewModel.setLoading(false)
            }

            is ApiResponse.Error -> {
                viewModel.setDialogData(
                    EventDialog(
                        title = "Failed!",
                        description = rewardSuccess.message,
                        extraMessage = null,
                        type = EventDialogStatus.FAILED,
                    ),
                )
                viewModel.setBottomSheetVisibility(false)
                viewModel.setLoading(false)
            }

            is ApiResponse.ErrorMessage -> {
                viewModel.setDialogData(
                    EventDialog(
                        title = "Failed!",
                        description = rewardSuccess.error,
                        extraMessage = null,
                        type = EventDialogStatus.FAILED,
                    ),
                )
                viewModel.setBottomSheetVisibility(false)
                viewModel.setLoading(false)
            }

            is ApiResponse.Exception -> {
                viewModel.setDialogData(
                    EventDialog(
                        title = "Failed!",
                        description = rewardSuccess.ex.message ?: "",
                        extraMessage = null,
                        type = EventDialogStatus.FAILED,
                    ),
                )
                viewModel.setBottomSheetVisibility(false)
                viewModel.setLoading(false)
            }

            else -> {}
        }
    }

    // Recomputed only when the list size changes, not when its entries change.
    val isRewardsEmpty = remember(rewards.size) { rewards.isEmpty() }
    val initialCall = remember { mutableStateOf(false) }
    var backPress by remember { mutableStateOf(false) }

    LaunchedEffect(false) {
        if (backPress) {
            backPress = false
            viewModel.setLoading(false)
        }
    }

    // Marks that this screen has been composed once; the flag survives recomposition.
    LaunchedEffect(Unit) {
        if (!initialCall.value) {
            initialCall.value = true
            return@LaunchedEffect
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp),
        state = listState,
        content = {
            if (isRewardsEmpty){
                // The empty state is shown only once loading has finished
                if (!isLoading) {
                    item {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                    item {
                        NoRewardDataUi("No Rewards Found")
                    }
                }

            }else {
                // Null entries still count toward the size but draw nothing.
                items(rewards.size) { index ->
                    rewards[index]?.let { reward ->
                        CatalogueCardItem(reward, Tabs.CATALOGUE, viewModel)
                    }
                }
            }
            item {
                // The caller's content always follows the list, even while it is empty or loading.
                content()
            }
            item {
                // Runs each time this last item enters composition, copying initialCall into
                // backPress.
                LaunchedEffect(Unit) {
                    backPress = initialCall.value
                }
            }

        },
    )

    // The sheet is composed only while the flag is set, so clearing the flag removes it.
    if (isOfferSheetOpen) {
        CatalogueBottomSheet(
            onDismiss = {
                viewModel.setBottomSheetVisibility(false)
            },
        )
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogueBottomSheet(
    onDismiss: () -> Unit,
) {
    // Swipes and outside taps can never hide the sheet, because any move to Hidden is refused and
    // onDismissRequest does nothing. It only closes through onClose, which clears the sheet flag;
    // skipPartiallyExpanded makes it open fully expanded.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { swipeValue ->
                swipeValue != SheetValue.Hidden
            },
        )

    ModalBottomSheet(
        onDismissRequest = {},
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
        content = {
            CatalogueBottomSheetContent(
                onClose = onDismiss,
            )
        },
    )
}
