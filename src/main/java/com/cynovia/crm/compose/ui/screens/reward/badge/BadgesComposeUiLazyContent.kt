/*
 * Builds the badge screen's lazy list rows. A header item always comes first, then the current
 * badge result state picks what follows. Each state branch also updates the shared emptyView flag
 * and starts or stops the view model's loader. Idle starts the loader, an error marks the list
 * empty, and a success either adds one badge item or, when the list is empty, marks it empty and
 * asks for the next page.
 */
package com.cynovia.crm.compose.ui.screens.reward.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import api.ApiResult
import api.ErrorResult
import api.Idle
import api.Loading
import api.SuccessResult
import com.cynovia.crm.common.model.badges.Badge
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import theme.ThemeColors

class BadgesComposeUiLazyContent(private val viewModel: MyRewardsViewModel,
                                 private val content: @Composable () -> Unit,
                                 private val badgesResult: State<ApiResult<List<Badge>>>,
                                 private val emptyView: MutableState<Boolean>) :
    (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is added before the state check, so the supplied content stays visible during
        // idle, loading and error states.
        scope.item {
            Box(
                modifier = Modifier
                    .background(ThemeColors.headerBackground)
                    .padding(bottom = 16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
        when (badgesResult.value) {
            is Idle -> {
                emptyView.value = false
                viewModel.startLoader()
            }

            is Loading -> {}
            is ErrorResult -> {
                emptyView.value = true
                viewModel.stopLoader()
            }

            is SuccessResult -> {
                viewModel.stopLoader()
                // The explicit cast is needed because value is read through State, and the
                // compiler cannot smart-cast that property.
                val data = (badgesResult.value as SuccessResult<List<Badge>>)
                val badgeList = data.data
                if (badgeList.isEmpty()) {
                    emptyView.value = true
                    // A successful but empty result requests the next page instead of adding any
                    // badge rows.
                    viewModel.loadNextPage()
                } else {
                    emptyView.value = false
                    scope.item {
                        ShowBadgesItems(badgeList)
                    }
                }
            }
        }
    }

}
