/*
 * Provides two themed tap targets: a white Material3 button with black bold text, and a small
 * underlined black text link. Both report taps through a lambda from the caller and accept an
 * optional modifier. The button leaves enablement to Material3's Button. The link checks its
 * enabled flag inside its own click handler.
 */
package com.cynovia.crm.compose.ui.common.buttonstore

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.ThemeColors
import app.theme.font.AppFonts

@Composable
fun DefaultButton(
    text: String,
    modifier: Modifier = Modifier,
    isButtonEnabled: Boolean = true,
    boldText : Boolean  = false,
    onButtonClick: () -> Unit
) {
    // boldText only switches the font family, because the weight below is Bold either way.
    val fontFamily: FontFamily = if (boldText) AppFonts.shellBoldFont else AppFonts.robotoFont

    Button(
        onClick = onButtonClick,
        modifier = modifier
            .fillMaxWidth(),
        enabled = isButtonEnabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.white)

        ) {
        Text(
            text = text,
            style = TextStyle(
                color = ThemeColors.black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        )
    }
}

@Composable
fun UnderlineButton(
    text: String,
    modifier: Modifier = Modifier,
    isButtonEnabled: Boolean,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = modifier.clickable{
            // When the link is disabled the Text stays clickable and still shows press feedback,
            // but the tap is ignored. Unlike DefaultButton, no disabled styling is applied.
            if (isButtonEnabled) {
                onClick()
            }
        },
        color = ThemeColors.black,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )
}
