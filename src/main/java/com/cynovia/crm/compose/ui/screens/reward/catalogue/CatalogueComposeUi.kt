package com.cynovia.crm.compose.ui.screens.reward.catalogue

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.common.CatalogueCardItem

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

    // errorFlow carries the catalogue types response and selectedRewardFlow the gift catalogue
    // response, whatever their outcome.
    val catalogueData = viewModel.errorFlow.collectAsState().value
    val giftCatalogueData = viewModel.selectedRewardFlow.collectAsState().value
    val rewards = viewModel.filteredRewardsState.collectAsState().value
    val isCatalogueSheetOpen = viewModel.isCatalogueSheetState.collectAsState().value
    val isRedeemNowSelected = viewModel.isRedeemNowFlowState.collectAsState().value
    val showingFirstTime = remember { mutableStateOf(false) }
    val showClearFilter = remember { mutableStateOf(false) }

    // Keyed on Unit, so the BL points and catalogue types load once each time this screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        loadRewardsInitialData(viewModel)
    }

    // Each response is processed once per new value; null means no response yet.
    LaunchedEffect(catalogueData) {
        processCatalogueTypesResponse(catalogueData, viewModel)
    }

    LaunchedEffect(giftCatalogueData) {
        processGiftCatalogueResponse(giftCatalogueData, viewModel)
    }

    showFirstTimeAfterDelay(showingFirstTime)
    resetShowClearFilter(showClearFilter, showingFirstTime)

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 16.dp),
        state = listState,
        content = CatalogueLazyColumnContent(
            content,
            isRedeemNowSelected,
            rewards.isEmpty(),
            showingFirstTime,
            showClearFilter,
            rewards,
            viewModel,
        ),
    )

    // The sheet is composed only while the flag is set, so clearing the flag removes it.
    if (isCatalogueSheetOpen) {
        val hideSheet = remember(viewModel) { HideCatalogueBottomSheet(viewModel) }
        CatalogueBottomSheet(
            onDismiss = { hideSheet() },
        )
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CatalogueBottomSheet(
    onDismiss: () -> Unit,
) {
    // Swipes and outside taps can never hide the sheet, because any move to Hidden is refused and
    // onDismissRequest does nothing. It only closes through onDismiss, which clears the sheet flag;
    // skipPartiallyExpanded makes it open fully expanded.
    val modalBottomSheetState =
        rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = SheetStateConfirmValueChange,
        )

    ModalBottomSheet(
        onDismissRequest = CatalogueBottomSheetNoOp,
        sheetState = modalBottomSheetState,
        containerColor = Color.Transparent,
        dragHandle = null,
        content = {
            CatalogueBottomSheetContent(
                onDismiss = onDismiss,
            )
        },
    )
}
