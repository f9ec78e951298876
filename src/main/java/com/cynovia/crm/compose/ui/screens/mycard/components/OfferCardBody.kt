/*
 * Draws the body of one offer card: a cropped thumbnail above a single-line name. An instance is a
 * composable lambda that takes a ColumnScope, so it can be passed as a card's content slot. The
 * scope argument is never used, and the content is laid out in its own Column.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.cynovia.crm.common.model.response.promo.Promotion

internal class OfferCardBody(
    private val item: Promotion,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(p1: ColumnScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The model comes from customFieldValues, so a null customFieldValues or a null
            // standardImage1 gives AsyncImage a null model. The height is fixed at 104 dp, and
            // Crop fills that box while keeping the image's aspect ratio.
            AsyncImage(
                model = item.customFieldValues?.standardImage1,
                contentDescription = "My card offer thumbnail",
                Modifier.height(104.dp),
                contentScale = ContentScale.Crop,
            )
            // The two padding calls stack, giving 8 dp on three sides and 28 dp at the end. A null
            // promotionName shows as empty text, and a long name is cut to one line ending in an
            // ellipsis.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .padding(end = 20.dp),
                text = item.promotionName ?: "",
                color = Color.DarkGray,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                fontSize = 14.sp,
            )
        }
    }
}
