package theme

import androidx.compose.ui.graphics.Color

/** Colours of the My Card reward rows: the name text and the selection checkbox. */
object AppColors {
    val textColor: Color = ThemeColors.textColor
    val checkedColor: Color = ThemeColors.accent
    val uncheckedColor: Color = ThemeColors.secondaryText
}
