/*
 * Lays out the content above a swipe-to-refresh list as a top-aligned column. It shows the
 * catalogue chip row when a tab is given, then the badge cabinet text, then a centred refresh
 * hint. Each row appears only when its argument asks for it.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.compose.ui.enums.Tabs
import com.cynovia.crm.compose.ui.screens.reward.badge.BadgeCabinetText
import theme.ThemeColors

@Composable
internal fun SwipeToRefreshContent(
    chips: Tabs?,
    showBadgeCabinet: Boolean,
    showButton: Boolean,
    swipeTxtTopPadding: Dp,
) {
    Column(
        modifier = Modifier.padding(bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null tab drops the chip row entirely.
        chips?.let {
            ShowCatalogueTitles(it)
        }

        // The badge text sits below the chips and above the hint.
        if (showBadgeCabinet) {
            BadgeCabinetText(true, Modifier)
        }

        // The hint is shown only while the button is hidden. It spans the full width, pushed down
        // by swipeTxtTopPadding.
        if (!showButton) {
            Text(
                text = S4_2.p("sh_my_card_refresh_text"),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = swipeTxtTopPadding),
                color = ThemeColors.secondaryText,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
