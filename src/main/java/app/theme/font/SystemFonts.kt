package app.theme.font

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** Roboto Condensed Medium, the device's own "sans-serif-condensed-medium" font. */
val ROBOTO_CONDENSED_MEDIUM = FontFamily(
    Font(DeviceFontFamilyName("sans-serif-condensed-medium"), FontWeight.Medium)
)
