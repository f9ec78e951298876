/*
 * Lays out the inside of the rewards card. It stacks a bold 24sp title, a 14sp description and
 * then TabBar from the top, with 15dp padding around them. Both texts come from S4_2.p, and their
 * colors come from ThemeColors.
 */
package com.cynovia.crm.compose.ui.screens.reward

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2

import theme.ThemeColors
import typography.AppTypography

/**
 * Content of the rewards card: title, description and tab bar.
 */
object RewardComposeLambda4 {

    /**
     * Creates its own Column with 15dp on every side, so children sit 15dp in from the caller's
     * edges.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The explicit fontSize and fontWeight override those from labelMedium. A
            // letterSpacing of 0.045em at 24sp gives about 1.08sp between characters.
            Text(
                text = S4_2.p("sh_rewards_card_title", null, 6),
                style = AppTypography.labelMedium.copy(letterSpacing = 0.045.em), fontSize = 24.sp,
                color = ThemeColors.titleTextColor,
                fontWeight = FontWeight.W700,
            )
            // With Arrangement.Top and no spacing, this 5dp bottom padding is the only gap above
            // TabBar.
            Text(
                text = S4_2.p("sh_rewards_card_desc", null, 6),
                Modifier.padding(bottom = 5.dp),
                color = ThemeColors.descriptionTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
            // Placed last, so it renders below both texts.
            TabBar()
        }
    }
}
