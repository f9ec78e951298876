/*
 * Holds the label shown inside the BackToTop card: one accent-coloured 14sp text line, padded 10dp
 * on each side and 6dp above and below.
 */
package com.cynovia.crm.compose.ui.common.func

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import theme.ThemeColors

/**
 * Typed as a ColumnScope lambda so it fits the Material3 Card content slot and can be passed there
 * directly, without a wrapper.
 */
internal val BackToTopLabel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = S4_2.p("sh_back_to_top", null, 6),
        modifier = Modifier
            .padding(
                horizontal = 10.dp,
                vertical = 6.dp,
            ),
        color = ThemeColors.accent,
        fontSize = 14.sp,
    )
}
