/*
 * Draws the header card of the my-card screen inside a column: a title, then either an empty state
 * or a summary of the rewards. The summary shows the scheme name when one is cached, BonusLink
 * card details when enabled, and a gift icon beside a line that counts all rewards and totals
 * their gift values. The empty state's callback sets the view model's loading flag, which is the
 * only state this composable writes.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.DrawableIds
import typography.AppTypography
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.compose.ui.screens.mycard.MyCardViewModel

/**
 * Both reward lists are treated alike; only their combined size and combined gift values reach the
 * screen.
 */
@Composable
internal fun ColumnScope.MyCardHeaderCardContent(
    dataRewards: List<Promotion>,
    giftRewards: List<Promotion>,
    viewmodel: MyCardViewModel,
    bonusLinkEnabled: Boolean
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // Title
        Text(
            text = S4_2.p("sh_my_card"),
            fontSize = 24.sp,
            style = AppTypography.titleStyle
        )

        // The empty state shows only when both lists are empty; a single reward in either list
        // switches to the summary.
        if (dataRewards.isEmpty() && giftRewards.isEmpty()) {
            EmptyView(viewmodel) {
                // The callback only sets isLoadingFlow to true and does nothing else here.
                viewmodel.isLoadingFlow.value = true
            }
        } else {
            Text(
                text = S4_2.p("sh_my_card_header_subtitle"),
                style = AppTypography.subtitleStyle
            )
            // Card Number / Scheme name
            if (viewmodel.cachedSchemeName.isNotEmpty()) {
                Text(
                    text = viewmodel.cachedSchemeName,
                    style = AppTypography.subtitleStyle.copy(
                        fontWeight = FontWeight.Black,
                        lineHeight = 20.sp,
                        letterSpacing = 0.0025.sp
                    )
                )
            }

            // BonusLink details depend solely on the caller's flag, not on the reward lists.
            if (bonusLinkEnabled) {
                BonusLinkCardInfo(viewmodel)
            }

            // Rewards Summary
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {

                Image(
                    painter = painterResource(id = DrawableIds.ic_gift_red),
                    contentDescription = "Icon",
                    modifier = Modifier.width(24.dp).height(24.dp)
                )
                // The count is the combined size, e.g. 2 data rewards and 3 gift rewards give 5.
                val rewardsCount = S4_2.p(
                    "sh_my_card_total_rewards_count",
                    dataRewards.size + giftRewards.size
                )
                // Each reward adds its giftValue converted with toInt, or 0 when customFieldValues
                // or giftValue is null; e.g. values 10, null and 5 sum to 15.
                val pointsSum = giftRewards
                    .plus(dataRewards)
                    .sumOf { it.customFieldValues?.giftValue?.toInt() ?: 0 }
                val pointsSumString =
                    S4_2.p("sh_my_card_total_rewards_sum", pointsSum)

                // A zero sum hides the points part, so the line reads only the count; any other
                // sum joins both texts with " | ".
                val fullText =
                    if (pointsSum == 0) rewardsCount else "$rewardsCount | $pointsSumString"

                Text(
                    text = fullText,
                    modifier = Modifier.padding(
                        start = 8.dp
                    ),
                    color = Color(0xFF008557),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp,
                    style = AppTypography.subtitleStyle
                )
            }
        }
    }
}
