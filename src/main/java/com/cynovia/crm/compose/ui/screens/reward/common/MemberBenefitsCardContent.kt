/*
 * Draws a member-benefit card's content for one promotion: a fixed-height image on the card
 * background, then, when present, the promotion name as a single bold line. The image model comes
 * from the promotion's custom field values.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import com.cynovia.crm.common.model.response.promo.Promotion
import theme.ThemeColors

internal class MemberBenefitsCardContent(
    private val promotion: Promotion
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope
    ) {
        // Prefer the thumbnail, fall back to the standard image.
        val localData = promotion.customFieldValues?.thumbnailUrl1
            ?: promotion.customFieldValues?.standardImage1
        Column(
            modifier = Modifier.padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .background(ThemeColors.cardBackground)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                AsyncImage(
                    model = localData,
                    contentDescription = S4_2.p(
                            "sh_talkback_member_benifit"
                        ) + S4_2.p("sh_talkback_image"),
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ThemeColors.imagePlaceholder)
                        .height(148.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // TextUtils.isEmpty is true for both null and "", so the title row is left out in
            // either case. A name made only of spaces is still drawn.
            if (!TextUtils.isEmpty(promotion.promotionName)) {
                // The name is clipped to one line with an ellipsis, so long names don't change the
                // card's height, and 8dp padding sits on every side except the bottom.
                Text(
                    text = promotion.promotionName.toString(),
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                    ), style = TextStyle(
                        color = ThemeColors.titleText,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W700
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
