/*
 * Draws a section title in the shared section style and color, with 8dp above and below.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import typography.AppTypography

@Composable
fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
        style = AppTypography.sectionTitle,
        fontSize = 10.sp,
        color = ThemeColors.sectionTitleText
    )
}
