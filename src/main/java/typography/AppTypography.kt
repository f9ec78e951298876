/*
 * Every style grows from two bases, a 14 sp normal style on the book font and an 18 sp bold style
 * on the bold font, with copy changing only size or weight.
 */
package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.font.AppFonts

/**
 * The text styles of the Compose screens, on the app's fonts (app.theme.font.AppFonts). Colours are
 * left to the callers.
 */
object AppTypography {

    val baseTextStyle = TextStyle(
        fontFamily = AppFonts.shellBookFont,
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    )

    /**
     * body, bodyStyle and bodyTextStyle are the same object as baseTextStyle, so they always
     * match.
     */
    val body = baseTextStyle

    val bodyStyle = baseTextStyle

    val bodyTextStyle = baseTextStyle

    /**
     * Keeps 14 sp and the book font; only the weight becomes Medium.
     */
    val bodyRegularMedium = baseTextStyle.copy(fontWeight = FontWeight.Medium)

    val descriptionStyle = baseTextStyle.copy(fontSize = 12.sp)

    val expiryLabel = baseTextStyle.copy(fontSize = 12.sp)

    val labelMedium = baseTextStyle.copy(fontSize = 12.sp, fontWeight = FontWeight.Medium)

    val subtitleStyle = baseTextStyle.copy(fontSize = 16.sp)

    /**
     * Pairs the bold font file with FontWeight.Bold instead of copying the base style.
     */
    val titleStyle = TextStyle(
        fontFamily = AppFonts.shellBoldFont,
        fontWeight = FontWeight.Bold,
        fontSize = 18.sp
    )

    val sectionTitle = titleStyle.copy(fontSize = 16.sp)

    val rewardsCountTextStyle = titleStyle.copy(fontSize = 16.sp)

    /**
     * 20 sp bold, the largest style here.
     */
    val timerStyle = titleStyle.copy(fontSize = 20.sp)
}
