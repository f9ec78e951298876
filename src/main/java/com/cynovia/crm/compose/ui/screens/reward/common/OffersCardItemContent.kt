/*
 * Lays out one offer card's top row and the tracker for offers that are not yet unlocked. Three
 * separate checks compare earnedStatus with "UNLOCKED", ignoring case: one sets the row's bottom
 * padding, one shows the button and one shows ShowTracker. A status of "unlocked" therefore counts
 * as unlocked. The button label is read from the shared buttonTxt state. A tap goes to
 * OffersCardItemButtonClick, which gets a fresh OffersCardItemShellNavigatorClick as its fallback.
 */
package com.cynovia.crm.compose.ui.screens.reward.common

import android.content.Context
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynovia.crm.common.model.response.promo.Promotion
import config.CountryUtils
import theme.ThemeColors

/**
 * Offer card content: the offer name, the action button once unlocked, and the tracker otherwise.
 */

internal class OffersCardItemContent(
    private val promotion: Promotion,
    private val context: Context,
    private val buttonTxt: MutableState<String>,
    private val params: MutableMap<String, String>,
    private val viewAllClick: (() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // The bottom padding is 0 dp while the offer is not unlocked, which leaves no gap before
        // the tracker that follows. Unlocked cards get 10 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 8.dp,
                    end = 8.dp,
                    top = 10.dp,
                    bottom = if (!promotion.earnedStatus.equals("UNLOCKED", true)) 0.dp
                    else 10.dp
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // TextUtils.isEmpty is true for both null and "". In either case no name Text is
            // emitted, and the button, if any, sits at the row start.
            if (!TextUtils.isEmpty(promotion.promotionName)) {
                val name =
                    promotion.promotionName.toString()
                // Using weight 1f with fill set to false lets a long name shrink to one ellipsized
                // line, so the button keeps its full width. A short name takes only its own width.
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

            if (promotion.earnedStatus.equals("UNLOCKED", true)) {
                // This is rebuilt on every recomposition from the current CountryUtils country
                // information. It only runs if the button click falls through to the fallback.
                val showStationPage = OffersCardItemShellNavigatorClick(
                    context, CountryUtils.getCountryInformation()
                )

                // Reading buttonTxt.value here subscribes this composition to that state, so any
                // write to it redraws the label with the new text.
                Text(
                    text = buttonTxt.value,
                    modifier = Modifier
                        .background(
                            color = ThemeColors.buttonBackgroundColor,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable(
                            onClick = OffersCardItemButtonClick(
                                params, promotion,
                                viewAllClick, showStationPage, context, buttonTxt
                            )
                        )
                        .padding(horizontal = 15.dp, vertical = 8.dp),
                    color = ThemeColors.textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400
                )
            }
        }

        /*tracker shown while the offer is not unlocked*/
        if (!promotion.earnedStatus.equals("UNLOCKED", true))
            // ShowTracker is emitted after the Row, in whatever layout calls this content, and not
            // inside the Row.
            ShowTracker(promotion = promotion)
    }
}
