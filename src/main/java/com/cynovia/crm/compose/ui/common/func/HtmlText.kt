/*
 * Turns an HTML string into styled Compose text: AnnotatedString.fromHtml parses the markup into
 * spans, and the result goes to a Material 3 Text along with the caller's layout and style
 * settings.
 */
package com.cynovia.crm.compose.ui.common.func

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

/**
 * Text given as HTML (bold, italic, links and the like), drawn with the given style.
 */
@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    textStyle: TextStyle = TextStyle.Default,
) {
    // Explicit arguments override textStyle only when set. The defaults (Unspecified color and
    // size, null weight, family and alignment) leave textStyle's own values in force.
    Text(
        text = AnnotatedString.fromHtml(html),
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textAlign = textAlign,
        style = textStyle,
    )
}
