/*
 * Renders a badges screen and its pieces with Jetpack Compose. BadgesComposeUi collects the view
 * model's UI state with lifecycle awareness, asks the view model once to load badges and targets,
 * and hands the state plus a shared empty-view flag to BadgesComposeUiLazyContent inside a
 * LazyColumn. When that flag is true, ShowEmptyView is drawn after the list. ShowBadgesItems turns
 * a badge list into cards, and BadgeCabinetText draws an optional clickable trophy link.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import api.ApiResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import com.cynovia.crm.compose.ui.screens.reward.common.BadgeCardItem

import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.FontIds

import theme.ThemeColors
import typography.AppTypography

@Composable
fun BadgesComposeUi(
    viewModel: MyRewardsViewModel,
    listState: LazyListState,
    content: @Composable () -> Unit
) {
    // Reading through the delegate subscribes this composable, so each new state emission
    // recomposes it.
    val row by viewModel.uiStateReadOnly.collectAsStateWithLifecycle()
    // Starts false and is remembered across recompositions; it changes only where
    // BadgesComposeUiLazyContent writes to it, and that in turn decides whether the empty view
    // appears.
    val row2 = remember { mutableStateOf(false) }
    val badgesResult = viewModel.uiStateReadOnly.collectAsStateWithLifecycle()
    // Keyed on Unit, so loading starts once when the screen enters composition, not on every
    // recomposition; leaving and re-entering composition starts it again.
    LaunchedEffect(Unit) {
        viewModel.loadBadgesAndTargets()
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor)
            .padding(
                bottom = 16.dp
            ),
        state = listState
    ) {
        // The collected state is cast to a badge result type, and the returned builder is invoked
        // with this LazyListScope so its items go into this list.
        BadgesComposeUiLazyContent(viewModel, content, badgesResult as State<ApiResult<List<Badge>>>, row2)(this)
    }
    // Read through value, so flipping the flag recomposes here and shows or hides the empty view.
    if (row2.value) {
        ShowEmptyView()
    }
}

@Composable
fun ShowBadgesItems(badgeList: List<Badge?>) {
    // With an empty list nothing is drawn.
    if (badgeList.isNotEmpty()) {
        // Null entries are skipped, so a list of only nulls also draws nothing.
        badgeList.forEach { badge ->
            badge?.let { safeBadge ->
                BadgeCardItem(safeBadge)
            }
        }
    }
}

@Composable
fun ShowEmptyView() {
    // Fills the space it is given and centres the image and message both ways.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(
                DrawableIds.ic_empty_cabinet
            ),
            contentDescription = null
        )
        Spacer(
            modifier = Modifier.height(
                10.dp
            )
        )
        // Message text comes from S4_2.p with a key, null and 6, and is centred with 14sp body
        // styling.
        Text(
            text = S4_2.p(
                "sh_looking_forward_to_winning_badge",
                null,
                6
            ),
            textAlign = TextAlign.Center,
            style = AppTypography.bodyTextStyle.copy(
                color = ThemeColors.bodyTextColor,
                fontSize = 14.sp
            )
        )
    }
}

@Composable
fun BadgeCabinetText(visible: Boolean, modifier: Modifier = Modifier) {
    // Read even when hidden, since composition locals must be read unconditionally here.
    val context = LocalContext.current
    // When false, nothing is composed and no click target exists.
    if (visible) {
        // Clickable comes before padding, so the whole full-width padded row reacts to taps;
        // Arrangement.End pushes icon and text to the right edge.
        Row(
            modifier = modifier.fillMaxWidth().clickable(onClick = BadgeCabinetTextOnClick(context)).padding(
                horizontal = 16.dp,
                vertical = 16.dp
            ),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_trophy),
                modifier = Modifier.padding(end = dimensionResource(DimenIds.dp_7)),
                tint = ThemeColors.accentColor,
                contentDescription = null
            )
            Text(
                text = S4_2.p(
                    "sh_badge_cabinet",
                    null,
                    6
                ),
                style = TextStyle(
                    color = ThemeColors.accentColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(
                        Font(FontIds.shell_pro_text_bold)
                    ),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
