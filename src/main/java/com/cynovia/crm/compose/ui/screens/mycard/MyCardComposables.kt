/*
 * Builds the My Card screen: a collapsible header with bonus links and a refresh hint, a
 * pull-to-refresh area holding the offers list, a back-to-top button, a footer and two overlays.
 * The view model's offer flows are collected as state, and a snapshotFlow over the shared list
 * state derives isBackToTopEnabled. That one flag hides the header parts and shows the back-to-top
 * button. Pull progress from the pull-refresh state moves both the indicator and the list down,
 * and it rotates the arrow. The view model's isLoadingFlow drives the bottom sheet, and closing
 * the sheet writes false back to that flow.
 */
package com.cynovia.crm.compose.ui.screens.mycard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.helper.AppPreferences
import com.cynovia.crm.compose.ui.screens.mycard.components.MyCardBottomSheet
import com.cynovia.crm.compose.ui.screens.mycard.components.MyCardFooter
import com.cynovia.crm.compose.ui.screens.mycard.components.MyCardHeader
import com.cynovia.crm.compose.ui.screens.mycard.components.ViewAllOffersDialog
import com.cynovia.crm.compose.ui.screens.mycard.components.BonusLinkSection
import com.cynovia.crm.compose.ui.screens.mycard.enums.BonusLinkItemType
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import theme.ThemeColors

/**
 * Centres the caller's content in a full-width row aligned to the top; the lambda runs in
 * RowScope, so the caller can use Row-only modifiers.
 */
@Composable
fun BackToTopSection(onBackToTop: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        onBackToTop()
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyCardScreen(
    onQRClick: () -> Unit,
    onBonusItemClicked: (BonusLinkItemType) -> Unit,
    myCardViewModel: MyCardViewModel,
    activity: FragmentActivity
) {
    // Set to true by the callback handed to CustomPullToRefreshScreen and back to false by the
    // dialog's dismiss callback.
    val isDialogShown = remember { mutableStateOf(false) }
    // The bottom sheet is shown for as long as isLoadingFlow holds true; its dismiss callback
    // writes false straight into the flow, so the flow must stay mutable.
    val showBonusLinkCardDialog =
        myCardViewModel.isLoadingFlow.collectAsState().value
    val coroutineScope = rememberCoroutineScope()
    val isRefreshing = remember { mutableStateOf(false) }
    // The indicator reads its refreshing flag from isRefreshing, so the spinner shows only between
    // the two writes in onRefresh; refreshMyCardOffers receives the same state object.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            coroutineScope.launch {
                isRefreshing.value = true
                refreshMyCardOffers(activity, isRefreshing)
                isRefreshing.value = false
            }
        }
    )
    // Progress is 0 at rest and 1 at the refresh threshold, and it can go past 1. At 0.5 the
    // offset is 40.dp, and at 1.25 it is 100.dp; the indicator box and the list box both use this
    // offset.
    val pullIndicatorHeight = 80.dp * pullRefreshState.progress
    // The arrow flips to point up once the pull reaches the threshold and flips back below it,
    // animating over 150 ms each way.
    val arrowRotation by animateFloatAsState(
        targetValue = if (pullRefreshState.progress >= 1f) 180f else 0f,
        animationSpec = tween(
            durationMillis = 150
        )
    )
    // This state is passed to CustomPullToRefreshScreen, watched by the snapshotFlow below and
    // scrolled by the back-to-top button, so all three see one scroll position.
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = 0)
    // A second composition-bound scope that runs only the scroll-to-top call.
    val coroutineScope2 = rememberCoroutineScope()
    val isBackToTopEnabled = remember { mutableStateOf(false) }
    // These four values are keys of the LaunchedEffect below, so any new emission cancels and
    // restarts the scroll watcher.
    val data = myCardViewModel.lockedOffersFlow.collectAsState().value
    val filteredPromotionsResult1 = myCardViewModel.memberBenefitsFlow.collectAsState().value
    val filteredPromotionsResult = myCardViewModel.filteredPromotionsFlow.collectAsState().value
    val filteredPromotionsResult2 = myCardViewModel.giftPromotionsFlow.collectAsState().value
    // Re-evaluate the scroll position whenever the list or its content changes
    LaunchedEffect(listState, data, filteredPromotionsResult1, filteredPromotionsResult, filteredPromotionsResult2) {
        // snapshotFlow emits only when the computed Boolean differs from the last one, so the flag
        // changes only on a real top/not-top switch. For example, index 0 with offset 12 gives
        // true, and index 0 with offset 0 gives false.
        snapshotFlow {
            val firstVisibleItem = listState.layoutInfo.visibleItemsInfo.firstOrNull()
            val scrollOffset = listState.firstVisibleItemScrollOffset
            // True when scrolled down at all. With no visible items firstVisibleItem is null, so an
            // empty list counts as being at the top and keeps the header shown.
            (firstVisibleItem?.index ?: 0) != 0 || scrollOffset > 0
        }.onEach { backEnabled ->
            isBackToTopEnabled.value = backEnabled
        }.collect()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header collapses while the list is scrolled and expands again once the list is
            // back at the top.
            AnimatedVisibility(
                visible = !isBackToTopEnabled.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                MyCardTitle(viewmodel = myCardViewModel)
            }

            // Read on every recomposition of this column, so a change to the config shows up on
            // the next recomposition.
            val configData = AppPreferences.getInstance().configData
            val bonusLinkEnabled = configData.fetchKBonusLinkEnabled()

            if (bonusLinkEnabled && !isBackToTopEnabled.value) {
                BonusLinkSection { onBonusItemClicked(it) }
            }

            if (!isBackToTopEnabled.value) {
                // The refresh hint is shown only at the top of the list, together with the pull
                // indicator below it.
                Text(
                    text = S4_2.p("sh_my_card_refresh_text", null, 6),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
            }

            if (!isBackToTopEnabled.value) {
                // Padding is applied before the offset, so the icon starts 8.dp below the hint and
                // then moves down with the pull.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)  // Space between text and icon
                        .offset(y = pullIndicatorHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // The spinner replaces the arrow while the refresh coroutine has the flag set.
                    if (isRefreshing.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = ThemeColors.progressIndicatorColor
                        )
                    } else {
                        Image(
                            imageVector = Icons.Default.KeyboardArrowDown,
                            contentDescription = "Pull to refresh",
                            modifier = Modifier
                                .size(24.dp)
                                .rotate(arrowRotation)
                        )
                    }
                }
            }

        // pullRefresh sits on this box, so it receives the list's overscroll. The 80.dp bottom
        // padding keeps the list out of the strip where the footer box is aligned.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 80.dp)
                .pullRefresh(pullRefreshState)
                .offset(y = pullIndicatorHeight),
            contentAlignment = Alignment.TopStart
        ) {
            CustomPullToRefreshScreen(
                { isDialogShown.value = true },
                activity,
                listState,
                myCardViewModel
            )
            // Drawn after CustomPullToRefreshScreen inside the same Box, so the button sits over the top of
            // the list rather than above it.
            BackToTopSection {
                // Rendered only while scrolled. After the scroll the offset is 0, so the flow
                // emits false, the button disappears and the header returns.
                if (isBackToTopEnabled.value) {
                    IconButton(onClick = {
                        coroutineScope2.launch {
                            // scrollToItem jumps to the first item at once, without animation.
                            listState.scrollToItem(index = 0)
                        }
                    }) {
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowUp,
                            contentDescription = null
                        )
                    }
                }
            }
        }
        }

        // The footer box is aligned to the bottom edge of the root box and pushed 10.dp further
        // down.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .offset(y = 10.dp)
        ) {
            MyCardFooter(myCardViewModel) { onQRClick() }
        }

        // Set to true by the first callback passed to CustomPullToRefreshScreen.
        if (isDialogShown.value) {
            ViewAllOffersDialog { isDialogShown.value = false }
        }
        // The sheet is drawn last in the root box, so it sits above the list and the footer.
        if (showBonusLinkCardDialog) {
            MyCardBottomSheet { myCardViewModel.isLoadingFlow.value = false }
        }
    }
}

@Composable
fun MyCardTitle(viewmodel: MyCardViewModel) {
    // The Boolean returned here only chooses between the two title background colours below: true
    // gives homeTitleBackground.
    val isLogin = V2_2.u("home", false)

    // Padding comes before background, so the 32.dp gap under the header is left uncoloured.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .background(
                color = if (isLogin) ThemeColors.homeTitleBackground else ThemeColors.titleBackground
            ),
        contentAlignment = Alignment.TopStart
    ) {
        MyCardHeader(viewmodel)
    }
}
