/*
 * Lays out the title card body: a balance header when the catalogue tab is selected, then a
 * horizontally scrolling row with one title box per category. A tap on a box writes that
 * category's selected state first and only then hands the category to onTitleClick.
 */
package com.cynovia.crm.compose.ui.common.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import model.CatalogueTitle
import theme.ThemeColors

internal class TitleCardColumnContent(
    private val selectedTab: Tabs,
    private val viewModel: MyRewardsViewModel,
    private val categories: List<CatalogueTitle>,
    private val onTitleClick: (CatalogueTitle) -> Unit,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the CATALOGUE tab shows the balance header; every other tab goes straight to
            // the row.
            if (selectedTab == Tabs.CATALOGUE) {
                ShowUserBalancePoints(viewModel)
            }
            // The row uses the title row background with 16dp start and 10dp bottom padding, and
            // none at the top or end.
            LazyRow(
                modifier =
                    Modifier.background(ThemeColors.titleRowBackground).padding(16.dp, 0.dp, 0.dp, 10.dp),
            ) {
                // With no key given, items are tracked by position, and an empty categories list
                // gives an empty row.
                items(
                    count = categories.size,
                    key = null,
                    contentType = { null },
                ) { index ->
                    val category = categories[index]
                    TitleBox(category) {
                        // Flip the selection state before reporting the click
                        category.selectedState.value = !category.isSelected
                        onTitleClick(category)
                    }
                }
            }
        }
    }
}
