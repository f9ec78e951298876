/*
 * Lays out a partner card's row: the offer name, cut to the part after a pipe, and a barcode
 * button. A tap on the button goes through PartnersCardItemBarcodeClick, which logs an event
 * before running the caller's onClick. offerName is a Ref.ObjectRef shared with the caller. The
 * cut is written back into it during composition, so the caller sees the shortened name
 * afterwards. The button text comes from S4_2.p on each composition and depends on no state here.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_common.S4_2
import kotlin.jvm.internal.Ref
import theme.ThemeColors

internal class PartnersCardItemContent(
    private val offerName: Ref.ObjectRef<String?>,
    private val params: MutableMap<String, String>,
    private val onClick: () -> Unit
) {


    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            // TextUtils.isEmpty is true for null and "", so neither case renders a name, but the
            // barcode button still shows.
            if (!TextUtils.isEmpty(offerName.element)) {
                // names of the form "prefix|name" show only the part after the separator
                if (offerName.element?.contains(("|")) == true) {
                    // A string containing a pipe always splits into at least two parts, so index 1
                    // exists. The !! cannot fail because contains just matched. For example,
                    // "Gold|Coffee" becomes "Coffee". "A|B|C" becomes "B", which has no pipe and
                    // stays "B" on later passes. "A|" becomes "", which shows an empty name.
                    offerName.element = offerName.element?.split("|")!![1]
                }
                val name =
                    offerName.element.toString()
                // Using weight 1f with fill set to false lets a long name ellipsize on one line
                // while the barcode button keeps its width. A short name takes only the space it
                // needs.
                Text(
                    text = name,
                    modifier = Modifier
                        .weight(weight = 1f, false)
                        .align(Alignment.CenterVertically),
                    color = ThemeColors.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }


            val buttonTxt = S4_2.p("sh_offers_show_barcode", null, 6)
            // Unlike the offer card's button, this one is always shown and its label never
            // changes, so a tap always logs the barcode event.
            Text(
                text = buttonTxt,
                modifier = Modifier
                    .background(
                        color = ThemeColors.buttonBackgroundColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .clickable(
                        onClick = PartnersCardItemBarcodeClick(
                            params,
                            onClick
                        )
                    )
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                color = ThemeColors.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.W400
            )
        }


    }
}
