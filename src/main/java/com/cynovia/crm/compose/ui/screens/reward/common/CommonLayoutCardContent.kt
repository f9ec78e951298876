/*
 * Lays out a card body as a column on the card background colour, with an asynchronously loaded
 * header image from img above the caller's content. The instance is built once with its image URL
 * and content, then invoked inside a ColumnScope.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import theme.ThemeColors

// Card body of CommonLayout: header image followed by the caller's content.
internal class CommonLayoutCardContent(
    private val img: String, private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        Column(
            modifier = Modifier.background(
                ThemeColors.cardBackground
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With a 2.3333333 width-to-height ratio, a 350dp-wide card gets a 150dp-tall image.
            // FillBounds stretches the picture to that box without keeping its own proportions,
            // and the placeholder colour sits behind it.
            AsyncImage(
                img, null, Modifier.fillMaxWidth().aspectRatio(2.3333333f)
                    .background(ThemeColors.imagePlaceholder),
                contentScale = ContentScale.FillBounds
            )
            content()
        }
    }
}
