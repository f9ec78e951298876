/*
 * Builds a composable lambda that draws one catalogue reward row: the reward title on the left and
 * its points text on the right. The points are styled according to the selected tab. The
 * CatalogueCardItemContent class stores a reward, a tab and a MyRewardsViewModel, and replays
 * CatalogueCardItem with them when invoked.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.response.gift_catalogue.RewardList
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.MyRewardsViewModel
import theme.ThemeColors

fun catalogueCardItemContent(
    list: RewardList,
    tabs: Tabs,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {


        // Weight 1f lets the title take all the width the points text leaves, which pushes the
        // points to the row's right edge. The title is centred vertically against the taller chip.
        Text(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
            text = list.title.toString(),
            color = ThemeColors.cardTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
        )

        // Both branches build the same text from S4_2.p with identical arguments and differ only
        // in styling. RECENT_ORDERS shows it as plain text in pointsTextColor. Every other tab
        // wraps it in a rounded chip.
        when(tabs){

            Tabs.RECENT_ORDERS -> {
                Text(
                    text = S4_2.p("sh_s_points", list.intouchPoints.toString(), 4),
                    color = ThemeColors.pointsTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }
            else ->{
                // The background is applied before the padding, so the chip colour also fills the
                // 15 by 8 dp padding around the text.
                Text(
                    modifier = Modifier
                        .background(
                            color = ThemeColors.chipBackgroundColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    text = S4_2.p("sh_s_points", list.intouchPoints.toString(), 4),
                    color = ThemeColors.cardTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }
        }
    }
}

// Re-runs CatalogueCardItem when its recompose scope is invalidated.
internal class CatalogueCardItemContent(
    private val card: RewardList,
    private val selectedTab: Tabs,
    private val viewModel: MyRewardsViewModel
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CatalogueCardItem(card, selectedTab, viewModel)
    }
}
