/*
 * Exposes five single-font Compose FontFamily values, each built from one font resource when the
 * object is first accessed, so all callers share the same instances.
 */
package app.theme.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import app.fonts.RobotoFontResources
import app.resources.FontIds

object AppFonts {

    val shellBoldFont = FontFamily(
        Font(FontIds.shell_bold_regular)
    )

    val shellBookFont = FontFamily(
        Font(FontIds.shell_book_regular)
    )

    val sfProTextFont = FontFamily(
        Font(FontIds.sf_pro_text_regular)
    )

    val shellProTextBoldFont = FontFamily(
        Font(FontIds.shell_pro_text_bold)
    )

    val robotoFont = FontFamily(
        Font(RobotoFontResources.roboto)
    )

}
