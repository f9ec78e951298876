/*
 * Draws the rewards tab bar as a full-width row with one equally weighted card for each non-empty
 * segment name from the view model. Each card compares its segment name with the key of the passed
 * tab state to choose highlighted colours and bold text. Tapping a card logs a tab-click event,
 * then writes the parsed tab into the view model's selected-tab flow. The row reads selection only
 * from tabState, so highlighting follows whatever updates that state.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.firebase.FirebaseEvent
import com.cynovia.crm.common.firebase.FirebaseTracker
import com.cynovia.crm.compose.ui.enums.Tabs

import theme.ThemeColors

@Composable
fun ColumnScope.tabBarContent(model: MyRewardsViewModel, tabState: State<Tabs>) = Row(
    modifier = Modifier
        .fillMaxWidth(),
    verticalAlignment = Alignment.Top,
    horizontalArrangement = Arrangement.Absolute.SpaceEvenly
) {
    // A null segment list draws an empty row. Empty names are skipped, so they take no width.
    model.rewardsScreenSegments?.forEach { tab ->

        if (tab.isNotEmpty()) {

            // Any unknown segment name uses the offers label key, so it shows the same text as the
            // offers tab.
            val label = when (tab) {
                "offers" -> S4_2.p("sh_offer_tab", null, 6)
                "catalogue" -> S4_2.p("sh_catalogue_tab", null, 6)
                "badges" -> S4_2.p("sh_badges_tab", null, 6)
                else -> S4_2.p("sh_offer_tab", null, 6)
            }

            // weight(1f) gives each shown card an equal share of the row width. The 0.5 dp side
            // padding on each card leaves a 1 dp gap between neighbours.
            Card(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 0.5.dp, vertical = 0.dp),
                shape = RoundedCornerShape(0.dp),
                onClick = {
                    FirebaseTracker.getInstance().track(
                        FirebaseEvent.RewardsTabClick, hashMapOf(
                            V2_2.f(FirebaseEvent.RewardsTabClick, 0) to model.parseTab(tab).toString()
                        )
                    )
                    model.selectedTabFlow.value = model.parseTab(tab)
                },
                colors = CardDefaults.cardColors(
                    containerColor =
                        if (tab == tabState.value.key)
                            ThemeColors.selectedTabBackground
                        else
                            ThemeColors.unselectedTabBackground,
                )
            ) {
                // The text fills the card and is centred in each equal slot. Its weight and colour
                // use the same selection test as the card background.
                Text(
                    text = label,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    fontSize = 14.sp,
                    fontWeight = if (tab == tabState.value.key) FontWeight.Bold else FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    color = if (tab == tabState.value.key)
                        ThemeColors.selectedTabText
                    else
                        ThemeColors.unselectedTabText
                )
            }
        }
    }
}
