/*
 * A composable header row for the card screen that shows a 24 dp gift icon followed by a text
 * label. The row fills the full width, and its contents are centered horizontally and aligned to
 * the vertical center. The label text is looked up by a string key through S4_2.p. Its color and
 * typography come from the app's ThemeColors and AppTypography objects.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.ThemeColors
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import app.resources.DrawableIds
import typography.AppTypography

@Suppress("unused")
internal object MyCardHeaderContent {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // fillMaxWidth together with the Center arrangement keeps the icon and label centered as
        // one group, instead of starting them at the left edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(DrawableIds.ic_gift_icon),
                contentDescription = "Empty Rewards Icon",
                modifier = Modifier.size(24.dp),
            )

            Text(
                text = S4_2.p("sh_my_card_empty_label", null, 6),
                modifier = Modifier.padding(16.dp),
                color = ThemeColors.labelColor,
                fontSize = 14.sp,
                style = AppTypography.bodyStyle,
            )
        }
    }
}
