/*
 * Shows a horizontally scrolling row of promotion cards and turns a tap on a card into navigation.
 * SimpleHorizontalCardSlider passes each Promotion in its list to OfferCard. Each card loads its
 * image asynchronously and shows the promotion name as HTML text. On a tap, a non-empty hyperlink
 * is opened with an ACTION_VIEW intent whose form depends on the promotion's source. A promotion
 * without a link hands the tap to OfferClickAction.
 */
package com.cynovia.crm.compose.ui.screens.mycard.components

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.font.ROBOTO_CONDENSED_MEDIUM
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.compose.ui.common.func.HtmlText
import com.cynovia.crm.compose.ui.common.func.LoadingIndicator
import com.cynovia.crm.compose.ui.common.func.NoImageAvailableError

@Composable
fun OfferCard(item: Promotion) {
    // The context is read during composition because the onClick lambda runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current

    Card(
        onClick = {
            if (item.hyperlink?.isNotEmpty() == true) {
                // The source is upper-cased before matching, so "cma" and "Cma" also take the
                // first branch. A null source gives null, which falls through to the PDF branch.
                val intent = when (item.source?.uppercase()) {
                    "CMA" -> {
                        // This branch views the URI with no MIME type, so any app that handles the
                        // link's scheme can respond.
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(item.hyperlink)
                        ).apply {
                            data = Uri.parse(item.hyperlink)
                        }
                    }

                    else -> {
                        // Every source other than CMA, including a missing source, is treated as a
                        // PDF.
                        Intent(Intent.ACTION_VIEW).apply {
                            // setDataAndType fixes the type as application/pdf whatever the link
                            // actually serves, so only apps that accept PDFs can match.
                            setDataAndType(
                                Uri.parse(item.hyperlink),
                                "application/pdf"
                            )
                            // This assignment replaces all existing flags, so it has to come
                            // before the addFlags calls. In the reverse order the two added flags
                            // would be lost.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The viewer activity is not kept in the back stack once the user
                            // leaves it.
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }
                }
                // If no installed app can handle the intent, startActivity throws
                // ActivityNotFoundException, and the tap then does nothing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }
            } else {
                // An offer without a link opens its detail screen.
                OfferClickAction(item, context)()
            }
        },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 8.dp
        ),
        modifier = Modifier
            .padding(start = 4.dp)
            .width(250.dp)
    ) {
        // The inner card has square corners and zero elevation in every interaction state, so it
        // adds no second shadow inside the outer card's 8dp one.
        Card(
            shape = RoundedCornerShape(0.dp),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                focusedElevation = 0.dp,
                hoveredElevation = 0.dp,
                draggedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
        ) {
            // Coil shows LoadingIndicator until the request finishes, then NoImageAvailableError
            // on failure, or on success the painter cropped to full card width.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(item.customFieldValues?.standardImage1)
                    .crossfade(true).build(),
                contentDescription = "Card Image",
                contentScale = ContentScale.Crop,
                loading = { LoadingIndicator() },
                error = { NoImageAvailableError(1F) },
                success = {
                    Image(
                        painter = it.painter,
                        contentDescription = "Card Image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .padding(0.dp)
                            .fillMaxWidth()
                    )
                },
                modifier = Modifier
                    .padding(top = 0.dp)
            )
        }
        // A null promotion name becomes an empty string through orEmpty, so HtmlText always gets a
        // non-null string.
        HtmlText(
            html = item.promotionName.orEmpty(),
            modifier = Modifier
                .padding(12.dp, 10.dp, 12.dp, 0.dp)
                .wrapContentWidth(align = Alignment.CenterHorizontally),
            textAlign = TextAlign.Left,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color.Black,
            fontFamily = ROBOTO_CONDENSED_MEDIUM,
            textStyle = TextStyle(lineHeight = 15.sp)
        )
    }
}

@Composable
fun SimpleHorizontalCardSlider(offersList: List<Promotion>) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 20.dp)
    ) {
        // The gap between cards adds up from two sources. Each gap is 12dp of spacedBy plus the
        // next card's own 4dp start padding, for 16dp. The first card starts 8dp in, from 4dp of
        // content padding plus 4dp of card padding.
        LazyRow(
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp)
        ) {
            // Items have no key, so cards are tracked by position. An empty list gives an empty
            // row, while the column still fills its space and keeps its 20dp bottom padding.
            items(offersList) { item ->
                OfferCard(item = item)
            }
        }
    }
}
