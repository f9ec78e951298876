/*
 * Builds the rewards screen in Compose: RewardsScreen reads its state from the rewards view model
 * supplied through LocalRewardsViewModel and turns it into a collapsible header, a tab-specific
 * list and a loader overlay. One LazyListState is shared by the scroll listeners, the
 * sticky-header check, the fast scroller and each tab's content, so scrolling decides when the
 * header hides. The pull-refresh state made in RewardsScreen yields both the pull offset and the
 * arrow rotation that are passed down to SwipeToRefreshLayout and the tab contents. TabBar,
 * ShowCatalogueTitles and RewardsScreen read the view model only from the composition local, so
 * they must run under a provider such as the one RewardsScreenPreview installs.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.State
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynovia.crm.compose.ui.common.design.TitleCard
import com.cynovia.crm.compose.ui.common.func.LoadingIndicator
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.provider.LocalRewardsViewModel
import io.github.solrezo.compose.fastscroller.ScrollbarStyle
import io.github.solrezo.compose.fastscroller.ThumbStyle
import io.github.solrezo.compose.fastscroller.TrackStyle
import io.github.solrezo.compose.fastscroller.VerticalScrollbar
import io.github.solrezo.compose.fastscroller.rememberScrollbarAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import theme.ThemeColors

/**
 * Pull indicator: a spinner while refreshing, otherwise a down arrow turned by rotation, with the
 * whole box moved down by offset so it follows the pull distance.
 */
@Composable
fun ArrowLayout(offset: Dp, refreshing: Boolean, rotation: Float) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .offset(y = offset),
        contentAlignment = Alignment.Center
    ) {
        // Refreshing wins over the arrow, so the rotation argument has no effect while a refresh
        // runs.
        if (refreshing) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ThemeColors.spinner
            )
        } else {
            Image(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "Pull to refresh",
                modifier = Modifier
                    .size(24.dp)
                    .rotate(rotation)
            )
        }
    }
}

/**
 * Title strip with a card that hangs over its lower edge; the card's content comes from
 * RewardComposeLambda4.content.
 */
@Composable
fun RewardTitleCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .background(ThemeColors.titleBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before background, so the bottom 32dp of the box is uncoloured; offset
        // moves only where the card is drawn, not its layout, so the card sits 30dp lower and
        // reaches into that uncoloured band.
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .offset(y = 30.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.background),
            elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
            content = RewardComposeLambda4.content
        )
    }
}


/**
 * Root rewards screen: gathers view-model flows as Compose state, derives the header-hiding flag
 * from scrolling, and lays out the header, the selected tab's list and the loader.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsScreen(
    padding: PaddingValues,
) {
    val context = LocalContext.current
    val viewModel = LocalRewardsViewModel.current
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val loaderVisibleState = viewModel.loaderVisibleFlow.collectAsState()

    val showBottomSheet = viewModel.isBottomSheetVisibleState.collectAsState()

    // Keyed on the visibility value, so this runs again each time it flips, and also at first
    // composition; only the hidden case acts, scrolling the list to the top, clearing the
    // redeem-now selection and writing false back to the view model.
    LaunchedEffect(showBottomSheet.value) {
        if (!showBottomSheet.value) {
            listState.animateScrollToItem(0)
            viewModel.updateRedeemNowSelected(false)
            viewModel.isBottomSheetVisible.value = false
        }
    }

    // Remembered with no keys, so one derived state lives as long as the screen; it recomputes
    // only when the list-state values read inside it change, and it drives the header elevation in
    // SwipeToRefreshLayout.
    val isStickyStuck by remember {
        derivedStateOf(RewardsStickyStuckCheck(listState))
    }
    // True collapses the animated header block below and moves TabBar into SwipeToRefreshLayout's
    // surface; it is written only by the scroll listener that follows.
    val hideContent = remember { mutableStateOf(false) }

    val selectedTab = viewModel.selectedTabFlow.collectAsState()
    val filterChipsState = viewModel.filterChipsState.collectAsState()
    val unlockedOffersState = viewModel.unlockedOffersState.collectAsState()
    val lockedOffersState = viewModel.lockedOffersState.collectAsState()
    val promotionsState = viewModel.promotionsState.collectAsState()
    val catalogueRewardsState = viewModel.filteredRewardsState.collectAsState()
    // A plain list read during this composition rather than a State, used as an effect key so that
    // a new filtered list restarts the listener.
    val empty = viewModel.filteredRewardsState.collectAsState().value

    // Any key change cancels and restarts the collection, so the branches see fresh lists;
    // distinctUntilChanged means the block runs once when a scroll starts, once when it stops, and
    // once with the current value on each restart.
    LaunchedEffect(
        listState,
        empty,
        unlockedOffersState.value,
        lockedOffersState.value,
        promotionsState.value,
        catalogueRewardsState.value,
        filterChipsState.value,
    ) {
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrolling ->
                if (selectedTab.value == Tabs.OFFERS) {
                    // The first filter chip decides which list is checked; it is looked at
                    // only after that list is non-empty, and without chips the last branch runs.
                    if (unlockedOffersState.value.isNotEmpty() &&
                        filterChipsState.value.toList().firstOrNull()?.first == RewardCategory.UNLOCKED.name
                    ) {
                        // With a matching non-empty list, the header hides only while a scroll is
                        // in progress and comes back when it stops.
                        hideContent.value = isScrolling
                    } else if (lockedOffersState.value.isNotEmpty() &&
                        filterChipsState.value.toList().firstOrNull()?.first == RewardCategory.LOCKED.name
                    ) {
                        hideContent.value = isScrolling
                    } else if (promotionsState.value.isNotEmpty() &&
                        filterChipsState.value.toList().firstOrNull()?.first == RewardCategory.PROMOTIONS.name
                    ) {
                        hideContent.value = isScrolling
                    } else {
                        // Here scrolling is ignored: for example, with no chips and an empty
                        // filtered list the header stays hidden even at rest.
                        hideContent.value = empty.isEmpty()
                    }
                } else if (selectedTab.value == Tabs.CATALOGUE) {
                    // The catalogue tab hides the header exactly when its filtered list is empty;
                    // other tabs leave the flag as it was.
                    hideContent.value = catalogueRewardsState.value.isEmpty()
                }
            }
    }

    // "Back to top" follows the first visible row (TabCountCollector), apart from the header state.
    val showButton = remember { mutableStateOf(false) }
    val memberBenefitsState = viewModel.memberBenefitsState.collectAsState()
    // Keyed only on listState, so this starts once per screen; the lists go in as State objects,
    // letting the effect read later values without restarting.
    LaunchedEffect(listState) {
        RewardsScreenScrollEffect(listState, empty as List<RewardList>, selectedTab, lockedOffersState as State<List<Promotion>>, filterChipsState as State<Map<Int, Boolean>>,
            unlockedOffersState as State<List<Promotion>>, promotionsState as State<List<CouponsItem?>?>, memberBenefitsState as State<List<Promotion>>, showButton)
    }

    val refreshScope = rememberCoroutineScope()
    // Shared flag: the refresh action sets it, the pull state and the tab contents read it.
    val refreshing = remember { mutableStateOf(false) }
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = refreshing.value,
            onRefresh = RewardsPullRefreshAction(refreshScope, context, refreshing, viewModel, selectedTab),
        )

    // Progress is 0 at rest and 1 at the refresh threshold, so the content moves down by 40dp per
    // unit; half a pull (0.5) gives 20dp.
    val pullOffset: Dp = 40.dp * pullRefreshState.progress

    // The arrow flips to 180 degrees once progress reaches 1, meaning a release would refresh, and
    // turns back below it, animating over 150 ms each way.
    val arrowRotation by animateFloatAsState(
        targetValue = if (pullRefreshState.progress >= 1f) 180f else 0f,
        animationSpec = tween(150)
    )

    val pageNumber = viewModel.pageNumberFlow.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header block shown only while hideContent is false, sliding and fading in and out.
            AnimatedVisibility(
                visible = !hideContent.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
                content = RewardComposeLambda3.content
            )

            // Each tab wraps its list in SwipeToRefreshLayout with the same list, pull and hide
            // state; only the badges tab turns on showFilters, adds 8dp top padding and passes no
            // tab, and any other tab shows nothing under the header.
            when (selectedTab.value) {
                Tabs.OFFERS -> {
                    SwipeToRefreshLayout(
                        pullOffset = pullOffset,
                        pullRefreshState = pullRefreshState,
                        isStickyStuck = isStickyStuck,
                        showFilters = false,
                        hideContent = hideContent.value,
                        tab = Tabs.OFFERS,
                        listState = listState
                    ) {
                        OffersContent(
                            pullOffset,
                            listState,
                            refreshing,
                            showButton,
                            pageNumber,
                            arrowRotation,
                            viewModel,
                            coroutineScope
                        )
                    }
                }

                Tabs.CATALOGUE -> {
                    SwipeToRefreshLayout(
                        pullOffset = pullOffset,
                        pullRefreshState = pullRefreshState,
                        isStickyStuck = isStickyStuck,
                        showFilters = false,
                        hideContent = hideContent.value,
                        tab = Tabs.CATALOGUE,
                        listState = listState
                    ) {
                        // Catalogue and badges take the offset as a raw float and the rotation
                        // wrapped in rememberUpdatedState, while the offers content takes the Dp
                        // and the plain float.
                        RewardsCatalogueSection(
                            viewModel,
                            listState,
                            pullOffset.value,
                            selectedTab,
                            refreshing,
                            rememberUpdatedState(arrowRotation),
                            hideContent,
                            coroutineScope
                        )
                    }
                }

                Tabs.BADGES -> {
                    SwipeToRefreshLayout(
                        pullOffset = pullOffset,
                        pullRefreshState = pullRefreshState,
                        isStickyStuck = isStickyStuck,
                        showFilters = true,
                        hideContent = hideContent.value,
                        topPadding = 8.dp,
                        listState = listState
                    ) {
                        RewardsBadgeSection(
                            viewModel,
                            listState,
                            pullOffset.value,
                            refreshing,
                            rememberUpdatedState(arrowRotation),
                            hideContent,
                            coroutineScope
                        )
                    }
                }

                else -> {}
            }
        }

        // Placed after the Column inside the same Box, so the loader draws over the whole screen.
        if (loaderVisibleState.value) LoadingIndicator()
    }
}

/**
 * Installs the given view model as LocalRewardsViewModel for RewardComposeLambda2.content, since
 * the screen's composables find the view model only through that local.
 */
@Composable
fun RewardsScreenPreview(viewModel: MyRewardsViewModel) {
    CompositionLocalProvider(LocalRewardsViewModel provides viewModel, content = RewardComposeLambda2.content)
}

/**
 * Emits two siblings into the caller's Column: a header surface holding the tabs and links, then a
 * pull-refreshable box holding the content and a fast scroller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToRefreshLayout(
    pullOffset: Dp,
    pullRefreshState: PullRefreshState,
    isStickyStuck: Boolean,
    showFilters: Boolean = false,
    hideContent: Boolean,
    tab: Tabs? = null,
    topPadding: Dp = 0.dp,
    listState: LazyListState,
    content: @Composable () -> Unit,
) {
    val trackHeight = 5.dp
    val thumbWidth = 52.dp
    val trackShape = RoundedCornerShape(8.dp)
    val trackColor = ThemeColors.accent.copy(alpha = 0.4f)
    val thumbShape = RoundedCornerShape(8.dp)
    val thumbColor = ThemeColors.background

    // Each style gets its colour twice, so both colour slots of the track and of the thumb match.
    val fastScrollerTheme = ScrollbarStyle(
        thumbWidth,
        trackHeight,
        TrackStyle(trackShape, trackColor, trackColor),
        ThumbStyle(thumbShape, thumbColor, thumbColor),
    )

    // Elevation and shadow rise to 5dp only while the sticky check reports stuck, separating the
    // header from the list scrolled beneath it.
    val tonalElevation = if (isStickyStuck) 5.dp else 0.dp
    val shadowElevation = if (isStickyStuck) 5.dp else 0.dp

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = Color.White,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
    ) {
        // Height is capped at 130dp when filters show and at 176dp otherwise.
        Box(
            modifier = Modifier
                .heightIn(max = if (showFilters) 130.dp else 176.dp)
                .fillMaxWidth()
                .background(ThemeColors.background)
                .padding(horizontal = 16.dp, vertical = topPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = {
                    // The title card above holds the tabs while it shows; here only once it hides.
                    if (hideContent) TabBar()
                    // The badges tab (showFilters) carries the badge cabinet link under the tabs.
                    SwipeToRefreshContent(tab.takeIf { !hideContent }, showFilters, true, 0.dp)
                }
            )
        }
    }

    // pullRefresh takes the nested scroll from the list inside, and the offset after it moves both
    // content and scrollbar down by the pull distance.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .pullRefresh(pullRefreshState)
            .offset(y = pullOffset),
        contentAlignment = Alignment.TopStart
    ) {
        content()

        // Built on the same listState as the content, so the thumb follows that list's scroll
        // position.
        val scrollController = rememberScrollbarAdapter(listState)

        // Vertical fast-scroll bar pinned to the right edge of the list
        VerticalScrollbar(
            scrollController,
            fastScrollerTheme,
            Modifier
                .align(Alignment.TopEnd)
                .offset(x = 12.dp)
                .fillMaxHeight(),
            false,
            null
        )
    }
}

/**
 * Bordered 34dp tab strip whose content, tabBarContent, gets the view model and the current tab
 * and recomposes whenever selectedTabFlow emits.
 */
@Composable
fun TabBar() {
    val viewModel = LocalRewardsViewModel.current
    val selectedTab = viewModel.selectedTabFlow.collectAsState()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
            .height(34.dp)
            .border(
                width = 0.5.dp,
                color = ThemeColors.border,
                shape = RoundedCornerShape(4.dp)
            ),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(ThemeColors.border),
        content = { tabBarContent(viewModel, selectedTab) }
    )
}

/**
 * Picks the title entries for TitleCard from the tab: selected categories for offers, cart items
 * for catalogue, none elsewhere.
 */
@Composable
fun ShowCatalogueTitles(tabs: Tabs) {
    val viewModel = LocalRewardsViewModel.current
    val offersSelected = viewModel.partnerOffersState.collectAsState()
    val isCategoryEmpty = remember { mutableStateOf(false) }

    // Restarts when the partner offers change; collectLatest recomputes on every category
    // emission, marking empty only when offers exist but no category is selected.
    LaunchedEffect(offersSelected.value) {
        viewModel.selectedCategoriesFlow.collectLatest { categories ->
            isCategoryEmpty.value = (offersSelected.value.isNotEmpty() && categories.isEmpty())
        }
    }

    val isCartEmpty = remember { mutableStateOf(false) }

    // A constant key starts this once per entry into composition; it then follows every later
    // cart change.
    LaunchedEffect(false) {
        viewModel.cartItemsFlow.collectLatest { isCartEmpty.value = it.isEmpty() }
    }

    // A set flag replaces the list with an empty one; for example, on the catalogue tab an empty
    // cart sets isCartEmpty and titles becomes listOf().
    val titles = when (tabs) {
        Tabs.OFFERS -> {
            // Collected inside the branch, so this flow is observed only while the offers branch
            // is composed.
            val categories = viewModel.selectedCategoriesFlow.collectAsState().value
            if (isCategoryEmpty.value) listOf() else categories
        }
        Tabs.CATALOGUE -> {
            val cartItems = viewModel.cartItemsFlow.collectAsState().value
            if (isCartEmpty.value) listOf() else cartItems
        }
        else -> listOf()
    }

    // The click handler is built from the same titles list, so a click refers to the entries
    // currently shown.
    TitleCard(viewModel, titles, tabs, CatalogueTitleClickHandler(tabs, viewModel, titles))
}
