/*
 * Holds the label shown inside the ShowAll card: one accent-coloured, normal-weight 14sp text line
 * with wide 40dp side padding and 7dp vertical padding.
 */
package com.cynovia.crm.compose.ui.common.func

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.internal.mlkit_vision_common.S4_2
import theme.ThemeColors

/**
 * Declared with a ColumnScope receiver so it matches the Card content slot and can be passed in
 * without wrapping.
 */
internal val ShowMoreLabel: @Composable ColumnScope.() -> Unit = {
    Text(
        text = S4_2.p("sh_show_more", null, 6),
        modifier = Modifier
            .padding(
                horizontal = 40.dp,
                vertical = 7.dp,
            ),
        color = ThemeColors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.W400,
    )
}
