/*
 * Shows a centred placeholder block with a title, an optional underlined subtitle link and an
 * optional outlined button. It holds no state. The caller decides which parts appear through the
 * subtitle text and showButton, and receives taps through the two click callbacks.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import typography.AppTypography
import theme.ThemeColors

/**
 * Modifier order sets the spacing: the first 16dp padding is applied before background, so it is
 * an outer margin left unpainted, and the second 16dp is inner padding inside the coloured area.
 * onSubtitleClick has no default, so every caller must pass it, even when the subtitle is empty
 * and the handler can never fire.
 */
@Composable
fun EmptyRewardsSection(
    title: String,
    subtitle: String,
    showButton: Boolean = false,
    onButtonClick: () -> Unit = {},
    onSubtitleClick: () -> Unit
    
) {
    // Container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ThemeColors.backgroundColor)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = title,
            color = ThemeColors.textColor,
            style = AppTypography.body,
            fontSize = 16.sp,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, end = 36.dp)
        )

        // Subtitle
        if (subtitle.isNotEmpty()) {
            // When the subtitle is empty, no text and no tap target are composed. This Text is not
            // full width, so only the text itself is clickable; the column centres it.
            Text(
                text = subtitle,
                color = ThemeColors.linkColor,
                style = AppTypography.body,
                fontSize = 14.sp,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier
                    .padding(top = 2.dp)
                    .clickable(onClick = onSubtitleClick)
            )
        }

        // Optional Button (if shown)
        if (showButton) {
            // The spacer sits inside the showButton branch, so the 16dp gap appears only when the
            // button does.
            Spacer(modifier = Modifier.height(16.dp))

            // The container colour matches the section background and the border uses the text
            // colour, so the button is drawn as an outline.
            Button(
                onClick = onButtonClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = ThemeColors.backgroundColor,
                    contentColor = ThemeColors.textColor
                ),
                border = BorderStroke(1.dp, ThemeColors.textColor)
            ) {
                // The label comes from a fixed S4_2.p call with constant arguments, not from the
                // parameters, so every caller gets the same button text.
                Text(
                    text = S4_2.p("sh_catalogue_clear_filter", null, 6),
                    style = AppTypography.body.copy(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500)
                    )
                )
            }
        }
    }
}
